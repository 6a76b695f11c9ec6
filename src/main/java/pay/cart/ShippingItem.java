/*
 * Labelled shipping line of type 1. Like a discount it passes a mask of 24, so its quantity is
 * always null.
 */
package pay.cart;

import currency.CurrencyCode;

import util.Checks;

public final class ShippingItem extends CartItem {
    public final String label;

    public ShippingItem(String str, Amount amount, CurrencyCode currencyCode) {
        super(amount, currencyCode, 1, null, 24);
        Checks.checkParameterNotNull(currencyCode, "currencyCode");
        this.label = str;
    }
}
