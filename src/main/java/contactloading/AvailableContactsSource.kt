package contactloading

import contacts.ContactsApi

/** What the kind-1 collector fetches once contacts are available. */
class AvailableContactsSource(val useCase: ContactsApi, val params: Any?)
