/*
 * Cart summary that groups merchant, total amount, currency, line items and optional plus points,
 * with value equality over all five fields. The constructor null-checks only the currency code.
 */
package pay.cart;

import currency.CurrencyCode;

import util.Checks;

import java.util.List;

public final class CartInfo {
    public final Amount amount;
    public final CurrencyCode currencyCode;
    public final List<? extends CartItem> items;
    public final Merchant merchant;
    public final PlusPoints plusPoints;

    public CartInfo(CurrencyCode currencyCode, Amount amount, Merchant merchant, PlusPoints plusPoints, List<? extends CartItem> list) {
        Checks.checkParameterNotNull(currencyCode, "currencyCode");
        this.merchant = merchant;
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.items = list;
        this.plusPoints = plusPoints;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CartInfo)) {
            return false;
        }
        CartInfo cartInfo = (CartInfo) obj;
        // Currency codes are compared by reference, and the other fields are compared through
        // Checks.areEqual.
        if (!Checks.areEqual(this.merchant, cartInfo.merchant) || !Checks.areEqual(this.amount, cartInfo.amount) || this.currencyCode != cartInfo.currencyCode || !Checks.areEqual(this.items, cartInfo.items) || !Checks.areEqual(this.plusPoints, cartInfo.plusPoints)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.items.hashCode();
        int hashCode2 = this.currencyCode.hashCode();
        int hashCode3 = this.amount.hashCode();
        int hashCode4 = this.merchant.hashCode();
        // The fields fold in the order merchant, amount, currency, items, multiplying by 31 after
        // each one, and overflow wraps. Field hashes of 1, 2, 3 and 4 give 986110 before plus
        // points are added.
        int i = ((((((hashCode4 * 31) + hashCode3) * 31) + hashCode2) * 31) + hashCode) * 31;
        PlusPoints plusPoints2 = this.plusPoints;
        // A missing plusPoints adds 0, so with the hashes above the result stays 986110.
        if (plusPoints2 == null) {
            hashCode = 0;
        } else {
            hashCode = plusPoints2.hashCode();
        }
        return i + hashCode;
    }

    public final String toString() {
        return "CartInfo(merchant=" + this.merchant + ", amount=" + this.amount + ", currencyCode=" + this.currencyCode + ", items=" + this.items + ", plusPoints=" + this.plusPoints + ")";
    }
}
