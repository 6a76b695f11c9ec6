package app.mapper;

import kotlin.NoWhenBranchMatchedException;

import app.locale.Region;

import payment.token.UnboxedEnums;

public final class RegionMapper {
    /**
     * Input is 1-based: 1 gives RU and 2 gives US. 0 throws NullPointerException, and any other
     * value throws NoWhenBranchMatchedException.
     */
    public static Region toRegion(int value) {
        UnboxedEnums.checkNotNull(value, "from");
        if (value == 0) {
            throw null;
        }
        int index = value - 1;
        if (index != 0) {
            if (index != 1) {
                throw new NoWhenBranchMatchedException();
            }
            return Region.US;
        }
        return Region.RU;
    }
}
