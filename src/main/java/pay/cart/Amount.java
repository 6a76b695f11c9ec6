/*
 * Money amount kept as a string. Equality and hash use only that string, and nothing parses it, so
 * "10.0" and "10.00" are different amounts.
 */
package pay.cart;

import util.Checks;

public final class Amount {
    public final String value;

    public Amount(String value) {
        Checks.checkParameterNotNull(value, "value");
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Amount)) {
            return false;
        }
        Amount amount = (Amount) obj;
        if (Checks.areEqual(this.value, amount.value)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return "Amount(value=" + this.value + ')';
    }
}
