/*
 * Read side of a property delegate: returns the value for an owner and a property reference.
 */
package delegates;

import reflect.PropertyReference;

public interface PropertyDelegate {
   Object getValue(Object value, PropertyReference property);
}
