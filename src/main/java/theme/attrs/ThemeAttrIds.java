/*
 * Groups three fixed two-element int arrays as static fields; the class is abstract, so it is
 * never instantiated directly.
 */
package theme.attrs;

import org.jetbrains.annotations.NotNull;

public abstract class ThemeAttrIds {

    @NotNull
    public static final int[] primaryAttrIds = {2130969193, 2130969230};

    @NotNull
    public static final int[] secondaryAttrIds = {2130969774, 2130969966};

    @NotNull
    public static final int[] tertiaryAttrIds = {2130969473, 2130970082};
}
