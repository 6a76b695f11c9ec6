/*
 * Runs after a billing contact is saved: calls the save callback, posts an announcement and
 * reports which fields are non-empty. New and existing contacts differ only in announcement text
 * and the last event argument, 0 or 1.
 */
package editcontact

import announcement.Announcement
import app.analytics.events.ContactSavedEvent
import contacts.BillingContact
import io.fitbase.jfoursevenfoursevennine.R
import mvi.IntentScope

internal class EditContactSaveHandler(
    val viewModel: EditContactViewModel,
    val isExistingContact: Boolean,
    val contact: BillingContact
) : suspend (IntentScope) -> Unit {

    override suspend fun invoke(scope: IntentScope) {
        // Fires first on both paths, before any announcement or analytics.
        viewModel.saveCallback.onSaved()

        if (!isExistingContact) {
            scope.postSideEffect(Announcement(R.string.ypay_announcement_saved_new_contact))

            // Reports which contact fields are filled in
            val hasName = !contact.name.isNullOrEmpty()
            val hasSurname = !contact.surname.isNullOrEmpty()
            val hasPhone = !contact.phone.isNullOrEmpty()
            val hasEmail = !contact.email.isNullOrEmpty()
            // Arguments go in email, name, surname, phone order, unlike the order the flags are
            // computed.
            viewModel.analytics.report(
                ContactSavedEvent(hasEmail, hasName, hasSurname, hasPhone, 0)
            )

            // Keeps a new contact from also getting the updated-contact announcement and a second
            // event.
            return
        }

        scope.postSideEffect(Announcement(R.string.ypay_announcement_existing_contact_updated))

        viewModel.analytics.report(
            ContactSavedEvent(
                !contact.email.isNullOrEmpty(),
                !contact.name.isNullOrEmpty(),
                !contact.surname.isNullOrEmpty(),
                !contact.phone.isNullOrEmpty(),
                1
            )
        )
    }
}
