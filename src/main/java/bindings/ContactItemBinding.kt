package bindings

import androidx.viewbinding.ViewBinding
import com.yandex.pay.base.presentation.views.contact.ContactListItemView

/** A contacts-list row: the row view is the whole binding. */
class ContactItemBinding(private val rootView: ContactListItemView) : ViewBinding {
    override fun getRoot(): ContactListItemView = rootView
}
