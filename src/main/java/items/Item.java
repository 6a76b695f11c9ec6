package items;

import pay.cart.CartItem;
import intrinsics.Intrinsics;

/**
 * Value wrapper around one CartItem. Two Items are equal exactly when their wrapped items are
 * equal, and they hash the same way.
 */
public final class Item {
    public final CartItem item;

    public Item(CartItem item) {
        // A null item is rejected here, so hashCode never sees a null field.
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Item)) {
            return false;
        }
        Item item = (Item) other;
        if (!Intrinsics.areEqual(this.item, item.item)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.item.hashCode();
    }

    @Override
    public final String toString() {
        return "Item(item=" + this.item + ")";
    }
}
