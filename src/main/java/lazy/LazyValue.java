/*
 * Property delegate whose value is computed by initializer on the first read. setValue can later
 * replace the value and then calls fallbackInitializer.
 */
package lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import lazyinit.UninitializedValue;

public final class LazyValue<T> {

  public final Function0 initializer;
  public final Function0 fallbackInitializer;
  /**
   * Volatile so the unlocked read in getValue sees a value that another thread wrote under the
   * lock.
   */
  public volatile Object value;

  public LazyValue(Function0<? extends T> initializer, Function0<?> fallbackInitializer) {
    this.initializer = initializer;
    this.fallbackInitializer = fallbackInitializer;
    this.value = UninitializedValue.UNINITIALIZED;
  }

  @SuppressWarnings("unchecked")
  public final T getValue(Object thisRef, KProperty<?> property) {
    Intrinsics.checkNotNullParameter(property, "property");
    Object currentValue = this.value;
    UninitializedValue uninitialized = UninitializedValue.UNINITIALIZED;
    if (Intrinsics.areEqual(currentValue, uninitialized)) {
      Object result;
      synchronized (this) {
        // Checked again under the lock because another thread may have set the value since the
        // first check. If the initializer throws, the value stays unset and the next read retries.
        if (Intrinsics.areEqual(this.value, uninitialized)) {
          result = this.initializer.invoke();
          this.value = result;
        } else {
          result = this.value;
        }
      }
      return (T) result;
    }
    return (T) this.value;
  }

  /** Replaces the value; the fallback runs after, so the owner can react (e.g. relayout). */
  public final void setValue(Object thisRef, KProperty<?> property, Object value) {
    Intrinsics.checkNotNullParameter(property, "property");
    synchronized (this) {
      this.value = value;
    }
    this.fallbackInitializer.invoke();
  }
}
