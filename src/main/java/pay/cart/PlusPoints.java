/*
 * Plus points value held as text and null-checked on construction. Equality and hash depend only
 * on that string, and it is never parsed, so "5" and "05" differ.
 */
package pay.cart;

import util.Checks;

public final class PlusPoints {
    public final String value;

    public PlusPoints(String str) {
        Checks.checkParameterNotNull(str, "value");
        this.value = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlusPoints)) {
            return false;
        }
        PlusPoints plusPoints = (PlusPoints) obj;
        if (Checks.areEqual(this.value, plusPoints.value)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return "PlusPoints(value=" + this.value + ')';
    }
}
