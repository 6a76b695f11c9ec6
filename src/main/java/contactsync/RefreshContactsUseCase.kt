/*
 * Gives LoadContactsAction a second name in this package.
 */
package contactsync

typealias RefreshContactsUseCase = billing.contact.LoadContactsAction
