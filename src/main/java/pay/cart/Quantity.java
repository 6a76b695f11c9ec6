package pay.cart;

import util.Checks;

/**
 * Line quantity stored as the raw string it was given. Equality and hash come from that string, so
 * "1" and "1.0" count as different quantities.
 */
public final class Quantity {
    public final String value;

    public Quantity(String str) {
        this.value = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Quantity)) {
            return false;
        }
        Quantity quantity = (Quantity) obj;
        if (Checks.areEqual(this.value, quantity.value)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return "Quantity(value=" + this.value + ')';
    }
}
