package factories

import cardlistadapter.AddCardItem
import cardmodels.CardItem
import items.Item
import plusitems.PlusCardItem

/** Tells whether a list item belongs to the row kind [kind]. */
class IntFactory(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = when (kind) {
        0 -> item is PlusCardItem
        14 -> item is Item.Cart
        15 -> item === Item.Placeholder
        27, 28 -> item is CardItem
        else -> item === AddCardItem
    }
}
