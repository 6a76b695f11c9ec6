package items;

import pay.cart.CartItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value wrapper around one CartItem. Two Items are equal exactly when their wrapped items are
 * equal, and they hash the same way.
 */
public class Item {
    public final CartItem item;

    /** A loading row of the cart: it wraps no item. */
    public static final Item Placeholder = new Item();

    /** A row of the cart showing one item. */
    public static final class Cart extends Item {
        public Cart(CartItem cartItem) {
            super(cartItem);
        }
    }

    private Item() {
        this.item = null;
    }

    public final CartItem getCartItem() {
        return this.item;
    }

    public Item(CartItem item) {
        // A null item is rejected here; only Placeholder wraps none.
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
        return java.util.Objects.hashCode(this.item);
    }

    @Override
    public final String toString() {
        return "Item(item=" + this.item + ")";
    }
}
