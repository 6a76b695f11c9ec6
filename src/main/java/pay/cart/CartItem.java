/*
 * Base for cart lines: amount, currency, a type code (product 0, shipping 1, discount 2, gift 3)
 * and an optional quantity.
 */
package pay.cart;

import currency.CurrencyCode;

public abstract class CartItem {
    public final Amount amount;
    public final CurrencyCode currencyCode;
    public final Quantity quantity;
    public final int type;

    public CartItem(Amount amount, CurrencyCode currencyCode, int type, Quantity quantity, int mask) {
        // Bit 8 of the mask means the quantity was not supplied.
        Quantity actualQuantity = (mask & 8) != 0 ? null : quantity;
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.type = type;
        this.quantity = actualQuantity;
    }
}
