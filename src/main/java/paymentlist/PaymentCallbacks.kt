package paymentlist

import androidx.recyclerview.widget.RecyclerView
import cardmodels.CardItem
import com.yandex.pay.core.widgets.payments.BasePaymentView
import com.yandex.pay.core.widgets.payments.CarouselPaymentMethodsView
import diff.DiffItemCallback

/** A row click of a payment list: 0 a card of [BasePaymentView], 1 a carousel card, 2 a carousel plus card. */
class PaymentClickCallback(private val view: RecyclerView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        if (item == null) return
        when (kind) {
            0 -> (view as BasePaymentView).onCardClickAction?.invoke(item)
            1 -> (view as CarouselPaymentMethodsView).onThirdActionClick?.invoke(item)
            else -> (view as CarouselPaymentMethodsView).onSecondActionClick?.invoke(item)
        }
    }
}

/** The add-card tile of the carousel. */
class CarouselActionCallback(private val view: CarouselPaymentMethodsView) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        view.onFirstActionClick?.invoke()
    }
}

/** Diff rules of the payment lists (0 the card list, 1 the carousel): cards are the same by id. */
class PaymentItemCallback(val kind: Int) : DiffItemCallback() {
    override fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean =
        if (oldItem is CardItem && newItem is CardItem) oldItem.card.id == newItem.card.id
        else oldItem != null && newItem != null && oldItem::class == newItem::class

    override fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean = oldItem == newItem
}
