package cardbinders

import cards.CardItemBinder
import delegates.DelegateViewHolder

/** Wires a new row: 6 a card-list card, 7 a carousel card, any other kind the add-card tile. */
class PaymentCardBinder(private val kind: Int, private val onClick: (Any?) -> Unit) : (DelegateViewHolder<*, *>) -> Unit {
    override fun invoke(holder: DelegateViewHolder<*, *>) {
        when (kind) {
            6 -> holder.bind(CardItemBinder(1, holder, onClick))
            7 -> holder.bind(CardItemBinder(2, holder, onClick))
            else -> holder.binding.root.setOnClickListener { onClick(holder.getItem()) }
        }
    }
}
