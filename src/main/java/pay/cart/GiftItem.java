/*
 * Gift line of type 3 with only an amount and a currency. Its mask of 24 clears the quantity.
 */
package pay.cart;

import currency.CurrencyCode;

import util.Checks;

public final class GiftItem extends CartItem {
    public GiftItem(Amount amount, CurrencyCode currencyCode) {
        super(amount, currencyCode, 3, null, 24);
        Checks.checkParameterNotNull(currencyCode, "currencyCode");
    }
}
