package contacts

import contactmodel.Contact
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

data class ContactsState(val contacts: List<Contact> = emptyList())

/** The payer's contacts as last loaded from the backend. */
class ContactsRepository {
    private val mutableState = MutableStateFlow(ContactsState())
    val state: StateFlow<ContactsState> get() = mutableState

    fun update(change: (ContactsState) -> ContactsState) = mutableState.update(change)
}

/** The fields of a contact being created or edited. */
data class BillingContact(val name: String?, val surname: String?, val phone: String?, val email: String?)
