package app.cards

import app.model.PaymentCard
import cardstore.CardItem
import cardstore.CardListItem

/** Replaces the current card state with one holding [card]; every [kind] builds the same item. */
class CardItemMapper(val card: PaymentCard, val kind: Int) : (CardListItem) -> CardItem {

    /**
     * The incoming item is ignored, so every item maps to one holding card.
     */
    override fun invoke(item: CardListItem): CardItem = CardItem(card)
}
