package delegates

import adapter.BindingViewHolder
import androidx.viewbinding.ViewBinding

/** [BindingViewHolder] with the item and binding typed for the bind steps. */
open class DelegateViewHolder<I, VB : ViewBinding>(val viewBinding: VB) : BindingViewHolder(viewBinding) {
    @Suppress("UNCHECKED_CAST")
    val item: I
        @JvmName("typedItem") get() = getItem() as I
}

/** One row kind of a payment list. */
typealias PaymentDelegate = screens.ScreenEntry
