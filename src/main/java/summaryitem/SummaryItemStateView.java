package summaryitem;

import hashing.HashCodes;

import currency.CurrencyCode;

import text.MessageFormatter;

import enums.NodeTypes;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable view state for an order summary row: a state code, merchant name, currency, formatted
 * sum, clickability and product count. copy$default builds a changed copy under a bit mask.
 * equals, hashCode and toString all cover the six fields.
 */
public final class SummaryItemStateView {
    /**
     * Default row: state code 2, no merchant name, RUB, an empty sum, not clickable and zero
     * products.
     */
    public static final SummaryItemStateView DEFAULT = new SummaryItemStateView(2, (String) null, CurrencyCode.RUB, "", false, 0);
    public final CurrencyCode currencyCode;
    public final int countProducts;
    public final boolean isClickable;
    public final String merchantName;
    public final String orderSum;
    public final int summaryState;

    public SummaryItemStateView(int summaryState, String merchantName, CurrencyCode currencyCode, String orderSum, boolean isClickable, int countProducts) {
        this.summaryState = summaryState;
        this.merchantName = merchantName;
        this.currencyCode = currencyCode;
        this.orderSum = orderSum;
        this.isClickable = isClickable;
        this.countProducts = countProducts;
    }

    // Each set bit in mask takes that property from state instead of the given or default value.
    public static SummaryItemStateView copy$default(SummaryItemStateView state, int summaryState, boolean isClickable, int mask) {
        boolean newIsClickable;
        int newCountProducts;
        if ((mask & 1) != 0) {
            summaryState = state.summaryState;
        }
        int newSummaryState = summaryState;
        // When bits 2, 4 or 8 are clear, the name, currency and sum become null rather than
        // keeping a default. When bit 32 is clear, the count becomes 0. For example, mask 62 keeps
        // every field but summaryState, which then comes from the argument.
        String merchantName = (mask & 2) != 0 ? state.merchantName : null;
        CurrencyCode currencyCode = (mask & 4) != 0 ? state.currencyCode : null;
        String orderSum = (mask & 8) != 0 ? state.orderSum : null;
        if ((mask & 16) != 0) {
            newIsClickable = state.isClickable;
        } else {
            // Bit 16 clear takes the isClickable argument; with mask 0, for example, the copy is
            // built from both arguments plus nulls and a zero count.
            newIsClickable = isClickable;
        }
        if ((mask & 32) != 0) {
            newCountProducts = state.countProducts;
        } else {
            newCountProducts = 0;
        }
        return new SummaryItemStateView(newSummaryState, merchantName, currencyCode, orderSum, newIsClickable, newCountProducts);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SummaryItemStateView)) {
            return false;
        }
        SummaryItemStateView other = (SummaryItemStateView) obj;
        if (this.summaryState != other.summaryState) {
            return false;
        }
        if (!Intrinsics.areEqual(this.merchantName, other.merchantName)) {
            return false;
        }
        // Currency is compared by reference, which is enough because each CurrencyCode constant is
        // a single instance.
        if (this.currencyCode != other.currencyCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderSum, other.orderSum)) {
            return false;
        }
        if (this.isClickable != other.isClickable) {
            return false;
        }
        if (this.countProducts != other.countProducts) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in constructor order and multiplies by 31 at each step:
        // summaryState through NodeTypes, then the name (0 when null), the currency, orderSum via
        // HashCodes.combine, clickable, and finally the count.
        int stateHash = NodeTypes.hashCodeOf(this.summaryState) * 31;
        String name = this.merchantName;
        int hashCode = name == null ? 0 : name.hashCode();
        int combined = HashCodes.combine(this.orderSum, (this.currencyCode.hashCode() + ((stateHash + hashCode) * 31)) * 31, 31);
        // After the branch this is 1 for true and 0 for false.
        int clickableHash = 1;
        boolean clickable = this.isClickable;
        if (!clickable) {
            clickableHash = clickable ? 1 : 0;
        }
        return Integer.hashCode(this.countProducts) + ((combined + clickableHash) * 31);
    }

    @Override
    public final String toString() {
        // summaryState is printed through nameOf rather than as a raw number, and
        // MessageFormatter.finish appends the count and the closing parenthesis.
        return MessageFormatter.finish(new StringBuilder("SummaryItemStateView(summaryState=").append(MessageFormatter.nameOf(this.summaryState))
                .append(", merchantName=").append(this.merchantName).append(", currencyCode=").append(this.currencyCode).append(", orderSum=").append(this.orderSum)
                .append(", isClickable=").append(this.isClickable).append(", countProducts="), this.countProducts, ')');
    }
}
