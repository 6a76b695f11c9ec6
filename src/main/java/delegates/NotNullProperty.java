/*
 * Holds a value that must be set before it is read. The value is assigned directly through the
 * public field, and getValue throws IllegalStateException naming the property while the value is
 * still null.
 */
package delegates;

import kotlin.jvm.internal.Intrinsics;
import reflect.PropertyReference;

public final class NotNullProperty implements PropertyDelegate {

  public Object value;

  @Override
  public final Object getValue(Object thisRef, PropertyReference property) {
    Intrinsics.checkNotNullParameter(property, "property");
    Object obj = this.value;
    if (obj == null) {
      throw new IllegalStateException(
          "Property " + property.getName() + " should be initialized before get."
      );
    }
    return obj;
  }

  @Override
  public final String toString() {
    return "NotNullProperty(" + (this.value != null ? "value=" + this.value : "value not initialized yet") + ')';
  }
}
