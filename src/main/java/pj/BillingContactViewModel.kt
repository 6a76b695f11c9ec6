/*
 * Builds its form once from the selected contact and the required fields, showing only the fields
 * that are missing. Edits pass through update, which checks them only after a first submit.
 * onSubmit validates, posts ContinueEffect, switches to loading and saves on viewModelScope. A
 * successful save refreshes the loader, then posts the saved contact and CloseEffect. A failure
 * restores the checked state and posts ErrorEffect.
 */
package pj

import androidx.lifecycle.viewModelScope
import app.util.SubmitIdle
import billing.ContactField
import billing.contact.ContactsLoader
import billingrepository.BillingContactsRepository
import contactactions.RemovableContact
import contacts.BillingContact
import contacts.ContactsApi
import fh.ContactValidation
import fh.ValidationSuccess
import kotlinx.coroutines.launch
import nj.BillingContactState
import nj.CloseEffect
import nj.ContinueEffect
import nj.DataEffect
import nj.ErrorEffect
import nj.SubmitLoading
import nm.BaseViewModel
import storage.RequiredFieldsRepository
import z6.ActionStatusA
import z6.ActionStatusB

/**
 * The payment step's contact screen: asks for the required phone and email the selected contact
 * lacks and saves them into it, or into a new contact when none is selected.
 */
class BillingContactViewModel(
    private val api: ContactsApi,
    private val loader: ContactsLoader,
    billingContacts: BillingContactsRepository,
    requiredFields: RequiredFieldsRepository,
) : BaseViewModel(BillingContactState()), RemovableContact {
    /**
     * Read once at construction; a later change of selection is not seen by this view model.
     */
    private val contact = billingContacts.state.value.selected?.fields

    /**
     * Assumes the base state flow always holds a BillingContactState.
     */
    private val state get() = stateFlow.value as BillingContactState

    init {
        val required = requiredFields.requiredFields.value.billingFields
        // Example: PHONE is required and the contact's phone is empty while its email is set, so
        // only the phone field is shown.
        val phoneMissing = ContactField.PHONE in required && contact?.phone.isNullOrEmpty()
        val emailMissing = ContactField.EMAIL in required && contact?.email.isNullOrEmpty()
        // With nothing missing (or nothing required) both fields are asked for.
        val both = !phoneMissing && !emailMissing
        reduce {
            BillingContactState(
                isPhoneVisible = phoneMissing || both,
                isEmailVisible = emailMissing || both,
                phone = contact?.phone.orEmpty(),
                email = contact?.email.orEmpty(),
            )
        }
    }

    fun onPhoneChanged(text: String) = update { it.copy(phone = text) }

    fun onEmailChanged(text: String) = update { it.copy(email = text) }

    fun onSubmit() {
        // While a save runs, further submits are ignored.
        if (state.submitStatus == SubmitLoading) return
        val s = checked(state)
        reduce { s }
        // An invalid form stops here, with its validation results already shown by the reduce
        // above.
        if (s.submitStatus != ActionStatusA) return
        postSideEffect(ContinueEffect)
        reduce { s.copy(submitStatus = SubmitLoading) }
        // Hidden fields keep what the contact had.
        val fields = BillingContact(
            contact?.name,
            contact?.familyName,
            if (s.isPhoneVisible) s.phone else contact?.phone,
            if (s.isEmailVisible) s.email.trim() else contact?.email,
        )
        // The save runs after the state is already loading, so a second tap returns early.
        viewModelScope.launch {
            try {
                // With no contact selected, a new contact is created; otherwise the existing one
                // is updated by its id.
                val saved = if (contact == null) api.create(fields) else api.update(contact.id, fields)
                loader.refreshUseCase(Unit)
                postSideEffect(DataEffect(saved))
                postSideEffect(CloseEffect)
            } catch (e: Exception) {
                // Puts back the checked state with its passing status, which ends the loading
                // status so the user can submit again.
                reduce { s }
                postSideEffect(ErrorEffect(e))
            }
        }
    }

    fun onBack() = postSideEffect(CloseEffect)

    /**
     * Deletes and refreshes only when a contact exists, but CloseEffect is posted in either case.
     */
    override suspend fun removeContact() {
        if (contact != null) {
            api.delete(contact.id)
            loader.refreshUseCase(Unit)
        }
        postSideEffect(CloseEffect)
    }

    // Until the first submit the fields stay unmarked; from then on each change is checked (a save
    // under way keeps its status).
    private fun update(change: (BillingContactState) -> BillingContactState) = reduce {
        val next = change(it as BillingContactState)
        // An idle or loading status passes the edit through unchecked; any other status rechecks
        // the new values.
        if (next.submitStatus == SubmitIdle || next.submitStatus == SubmitLoading) next else checked(next)
    }

    /**
     * Hidden fields always count as valid. The status becomes ActionStatusA only when both fields
     * pass, and ActionStatusB otherwise.
     */
    private fun checked(s: BillingContactState): BillingContactState {
        val phone = if (s.isPhoneVisible) ContactValidation.phone(s.phone) else ValidationSuccess
        val email = if (s.isEmailVisible) ContactValidation.email(s.email) else ValidationSuccess
        val valid = phone == ValidationSuccess && email == ValidationSuccess
        return s.copy(phoneValidation = phone, emailValidation = email, submitStatus = if (valid) ActionStatusA else ActionStatusB)
    }
}
