/*
 * Merchant identified by name alone. Two merchants are equal when their names match, and the hash
 * is the name's hash, so equal merchants also hash alike.
 */
package pay.cart;

import util.Checks;

public final class Merchant {
    public final String name;

    public Merchant(String name) {
        Checks.checkParameterNotNull(name, "name");
        this.name = name;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Merchant)) {
            return false;
        }
        Merchant merchant = (Merchant) obj;
        if (Checks.areEqual(this.name, merchant.name)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.name.hashCode();
    }

    public final String toString() {
        return "Merchant(name=" + this.name + ')';
    }
}
