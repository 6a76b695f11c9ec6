/*
 * Named product line of type 0. Its mask of 16 leaves bit 8 clear, so the given quantity is kept
 * as passed, null included.
 */
package pay.cart;

import currency.CurrencyCode;

import util.Checks;

public final class ProductItem extends CartItem {
    public final String name;

    public ProductItem(String str, Amount amount, CurrencyCode currencyCode, Quantity quantity) {
        super(amount, currencyCode, 0, quantity, 16);
        Checks.checkParameterNotNull(str, "name");
        Checks.checkParameterNotNull(currencyCode, "currencyCode");
        this.name = str;
    }
}
