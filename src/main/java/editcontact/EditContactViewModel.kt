/*
 * Keeps the state of the billing-contact edit screen and turns it into create, update or delete
 * calls on the contacts API. Field edits reduce the state, and onSave checks the phone and email
 * first and marks any failure. It then saves in viewModelScope and posts an error or a close
 * effect. A null argument means a new contact; otherwise the argument's id is used for update and
 * removal, and removal refreshes the contact list.
 */
package editcontact

import androidx.lifecycle.viewModelScope
import billing.contact.ContactsLoader
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.ContactArgument
import contactactions.RemovableContact
import contactid.ContactId
import contacts.BillingContact
import contacts.ContactsApi
import fh.ContactValidation
import fh.Validation
import fh.ValidationSuccess
import kotlinx.coroutines.launch
import metrica.Metrica
import nj.CloseEffect
import nj.ErrorEffect
import nm.BaseViewModel

data class EditContactState(
    val name: String,
    val surname: String,
    val phone: String,
    val email: String,
    val phoneValidation: Validation = ValidationSuccess,
    val emailValidation: Validation = ValidationSuccess,
    val isSaving: Boolean = false,
)

/** Runs after a save went through. */
fun interface SaveCallback {
    suspend fun onSaved()
}

/** Creates a contact, or edits and removes the one in [argument]. */
class EditContactViewModel(
    private val argument: ContactArgument?,
    private val api: ContactsApi,
    private val loader: ContactsLoader,
    val analytics: Metrica,
) : BaseViewModel(
    EditContactState(argument?.name.orEmpty(), argument?.familyName.orEmpty(), argument?.phone.orEmpty(), argument?.email.orEmpty()),
), RemovableContact {
    val isNew get() = argument == null

    // The contact list follows each save.
    val saveCallback = SaveCallback { loader.refreshUseCase(Unit) }

    /**
     * Casts the base view model's state, which relies on every reduce keeping an EditContactState.
     */
    private val state get() = stateFlow.value as EditContactState

    fun onNameUpdated(text: String) = update { it.copy(name = text) }

    fun onSurnameUpdated(text: String) = update { it.copy(surname = text) }

    // Editing a field clears its mark until the next save.
    fun onPhoneUpdated(text: String) = update { it.copy(phone = text, phoneValidation = ValidationSuccess) }

    fun onEmailUpdated(text: String) = update { it.copy(email = text, emailValidation = ValidationSuccess) }

    /** Saves when each filled-in phone and email is well-formed; both may be left empty. */
    fun onSave() {
        val s = state
        // A tap while a save is in flight is ignored.
        if (s.isSaving) return
        // Blank fields skip the check. For example, "" passes, while "12345" fails as INVALID
        // because it has fewer than 10 digits.
        val phone = if (s.phone.isBlank()) ValidationSuccess else ContactValidation.phone(s.phone)
        val email = if (s.email.isBlank()) ValidationSuccess else ContactValidation.email(s.email)
        if (phone != ValidationSuccess || email != ValidationSuccess) {
            // Both marks are written together, so a field that is now valid also loses its earlier
            // mark.
            update { it.copy(phoneValidation = phone, emailValidation = email) }
            return
        }
        update { it.copy(isSaving = true) }
        // Blank fields are sent as null, and only the email is trimmed first.
        val contact = BillingContact(s.name.ifBlank { null }, s.surname.ifBlank { null }, s.phone.ifBlank { null }, s.email.trim().ifBlank { null })
        viewModelScope.launch {
            try {
                if (argument == null) api.create(contact) else api.update(ContactId(argument.id), contact)
            } catch (e: Exception) {
                update { it.copy(isSaving = false) }
                postSideEffect(ErrorEffect(e))
                return@launch
            }
            EditContactSaveHandler(this@EditContactViewModel, argument != null, contact)(this@EditContactViewModel)
            postSideEffect(CloseEffect)
        }
    }

    fun onBack() = postSideEffect(CloseEffect)

    override suspend fun removeContact() {
        // A new contact has nothing to delete, so the screen only closes.
        if (argument != null) {
            api.delete(ContactId(argument.id))
            loader.refreshUseCase(Unit)
        }
        postSideEffect(CloseEffect)
    }

    private fun update(change: (EditContactState) -> EditContactState) = reduce { change(it as EditContactState) }
}
