package items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.payment.ui.BindingUpdater
import delegates.DelegateViewHolder

/** Holder blocks and inflater sources of the cart rows. */
object RouteCallbacks {
    @JvmField
    val listPrimary: (DelegateViewHolder<*, *>) -> Unit = { it.bind(BindingUpdater(it, 2)) }

    @JvmField
    val listSecondary: (ViewGroup) -> LayoutInflater = { LayoutInflater.from(it.context) }

    // A placeholder row shows nothing that depends on the item.
    @JvmField
    val splitPrimary: (DelegateViewHolder<*, *>) -> Unit = {}

    @JvmField
    val splitSecondary: (ViewGroup) -> LayoutInflater = listSecondary
}
