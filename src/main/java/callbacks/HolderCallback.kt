package callbacks

import app.payment.ui.ContactHolder
import delegates.DelegateViewHolder

/** A row button's click for the item the holder shows; kind 8 (the one used) is a contact's edit button. */
class HolderCallback(private val holder: DelegateViewHolder<*, *>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val item = holder.item as ContactHolder
        item.onEditClick(item.contact)
    }
}
