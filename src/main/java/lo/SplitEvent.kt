package lo

/** A click on an item of the split carousel; [item] is the item clicked (a card, or the plus card view). */
data class SplitEvent(val item: Any)
