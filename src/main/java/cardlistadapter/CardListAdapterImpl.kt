package cardlistadapter

import bindingfactories.PaymentBindingFactories
import cardbinders.PaymentCardBinder
import cardmodels.CardItem
import delegatefactories.PaymentDelegateFactories
import factories.IntFactory
import screenbinding.ScreenBinding
import screens.ScreenGroup

/** The trailing "add card" row of card lists. */
object AddCardItem

/** Card rows (a click gives the card id) followed by the add-card row. */
class CardListAdapterImpl(onCardClick: (String) -> Unit, onAddCard: () -> Unit) : ScreenGroup(
    arrayOf(
        ScreenBinding(
            PaymentBindingFactories.BASE_CARD,
            IntFactory(27),
            PaymentCardBinder(6) { onCardClick((it as CardItem).card.id) },
            PaymentDelegateFactories.BASE_CARD,
        ),
        ScreenBinding(
            PaymentBindingFactories.CAROUSEL_ACTION,
            IntFactory(29),
            PaymentCardBinder(1) { onAddCard() },
            PaymentDelegateFactories.CAROUSEL_ACTION,
        ),
    )
) {
    fun submit(list: List<Any?>) {
        items = list
        notifyDataSetChanged()
    }
}
