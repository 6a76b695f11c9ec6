package delegatefactories

import android.view.LayoutInflater
import android.view.ViewGroup
import app.payment.ui.BindingUpdater
import delegates.DelegateViewHolder

/** The inflater source of each payment-list row kind, and the bind block of the plus-card row. */
object PaymentDelegateFactories {
    private val parentInflater: (ViewGroup) -> LayoutInflater = { LayoutInflater.from(it.context) }

    val BASE_CARD = parentInflater
    val CAROUSEL_CARD = parentInflater
    val CAROUSEL_ACTION = parentInflater
    val CAROUSEL_METHOD = parentInflater
    val CAROUSEL_METHOD_VIEW: (DelegateViewHolder<*, *>) -> Unit = { it.bind(BindingUpdater(it, 11)) }
}
