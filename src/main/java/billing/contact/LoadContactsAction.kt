package billing.contact

/** Loads the contacts and, when a list came back, stores it in the repository. */
class LoadContactsAction(
    val loader: ContactsLoader
) : suspend (Unit) -> Unit {

    /**
     * A null result leaves the stored contacts unchanged.
     */
    override suspend fun invoke(unit: Unit) {
        val contacts = loader.loadContacts()
        if (contacts != null) {
            loader.contactsRepository.update { it.copy(contacts = contacts) }
        }
    }
}
