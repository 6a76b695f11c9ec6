package app.payment.ui

import contactmodel.ContactState

/** A row of the contacts list. */
sealed interface ListItem

object HeaderItem : ListItem

object FooterItem : ListItem

/** An action row, such as "add a contact". */
class ActionHolder(private val action: () -> Unit) : ListItem {
    fun onClick() = action()
}

/** A contact row; [editable] false locks it. Equal rows show the same contact the same way, whatever their click handlers. */
class ContactHolder(
    val contact: ContactState,
    val editable: Boolean,
    val onContactClick: (ContactState) -> Unit,
    val onEditClick: (ContactState) -> Unit,
) : ListItem {
    override fun equals(other: Any?) = other is ContactHolder && other.contact == contact && other.editable == editable

    override fun hashCode() = 31 * contact.hashCode() + editable.hashCode()
}
