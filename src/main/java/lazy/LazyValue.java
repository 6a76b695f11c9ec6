package lazy;

import delegates.PropertyDelegate;
import intrinsics.Intrinsics;
import kotlin.jvm.functions.Function0;
import lazyinit.UninitializedValue;
import paymenttoken.LazyInitializer;
import reflect.PropertyReference;

public final class LazyValue implements PropertyDelegate {

  public final Function0 initializer;
  public final Function0 fallbackInitializer;
  public Object value;

  public LazyValue(LazyInitializer initializer, LazyInitializer fallbackInitializer) {
    this.initializer = initializer;
    this.fallbackInitializer = fallbackInitializer;
    // An UNINITIALIZED sentinel marks the unset state instead of null, so an initializer may
    // return null and still count as set.
    this.value = UninitializedValue.UNINITIALIZED;
  }

  /**
   * Double-checked: the unlocked read skips the lock once a value exists, and the check inside the
   * lock stops two racing callers from both running the initializer.
   */
  @Override
  public final Object getValue(Object thisRef, PropertyReference property) {
    Intrinsics.checkNotNullParameter(property, "property");
    Object currentValue = this.value;
    UninitializedValue uninitialized = UninitializedValue.UNINITIALIZED;
    if (Intrinsics.areEqual(currentValue, uninitialized)) {
      Object result;
      synchronized (this) {
        if (Intrinsics.areEqual(this.value, uninitialized)) {
          result = this.initializer.invoke();
          this.value = result;
        } else {
          result = this.value;
        }
      }
      return result;
    }
    return this.value;
  }
}
