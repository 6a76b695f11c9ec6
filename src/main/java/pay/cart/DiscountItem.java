/*
 * Labelled discount line of type 2. Its mask of 24 has bit 8 set, so it never carries a quantity.
 */
package pay.cart;

import currency.CurrencyCode;

import util.Checks;

public final class DiscountItem extends CartItem {
    public final String label;

    public DiscountItem(String str, Amount amount, CurrencyCode currencyCode) {
        super(amount, currencyCode, 2, null, 24);
        Checks.checkParameterNotNull(currencyCode, "currencyCode");
        this.label = str;
    }
}
