package billing.contact

import availability.AvailabilityProvider
import contactloading.AvailableContactsSource
import contactmodel.Contact
import contacts.ContactsApi
import contacts.ContactsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/** A collection that lives as long as the scope it is started in. */
interface ContactsStateProvider {
    fun stateFlow(scope: CoroutineScope): Job
}

/** Loads the payer's contacts from the backend into [contactsRepository]. */
class ContactsLoader(
    val api: ContactsApi,
    val contactsRepository: ContactsRepository,
    val availabilityProvider: AvailabilityProvider,
) {
    val refreshUseCase = LoadContactsAction(this)

    /** The backend's contacts; null while contacts are unavailable or when the call fails. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadContacts(): List<Contact>? {
        val source = AvailableContactsSource(api, Unit)
        val result = flow<Any?> { ContactsFlowCollector(1, this, source).emit(availabilityProvider.availability().value) }.first()
        return (result as Result<List<Contact>?>).getOrNull()
    }
}
