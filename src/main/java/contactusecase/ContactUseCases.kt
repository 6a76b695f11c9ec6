/*
 * Two contact use cases. One turns the repository's contacts into a map keyed by id. The other
 * checks a contact's email and phone against the merchant's required fields.
 */
package contactusecase

import billing.ContactField
import billing.ContactStatus
import billing.FieldError
import billing.InvalidStatus
import billing.ValidStatus
import billing.contact.ContactsFlowCollector
import billing.contact.ContactsLoader
import contactid.ContactId
import contactmodel.Contact
import contacts.ContactsState
import fh.ContactValidation
import fh.FailureReason
import fh.ValidationFailure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import usecase.FlowUseCase

/** The loaded contacts by id, passed on only while contacts are available. */
class GetContactsStateFlowUseCase(
    dispatcher: CoroutineDispatcher,
    private val loader: ContactsLoader,
) : FlowUseCase<Map<ContactId, Contact>>(dispatcher) {
    /**
     * Repository states pass through ContactsFlowCollector (kind 0) before mapping. Each emitted
     * state is cast to ContactsState and keyed by id, and a later contact with a duplicate id
     * replaces an earlier one.
     */
    override fun createFlow(params: Any?): Flow<Map<ContactId, Contact>> =
        flow<Any?> { loader.contactsRepository.state.collect(ContactsFlowCollector(0, this, loader)) }
            .map { state -> (state as ContactsState).contacts.associateBy { it.id } }
}

/** Checks a contact: each required field must be filled, and each filled one well-formed. */
class ValidateContactUseCase {
    operator fun invoke(contactFields: Contact, billingFields: List<*>): ContactStatus {
        // A failure counts when its field is required, or when the field is filled but malformed.
        // So an empty email that is not required passes, while an empty phone that is required
        // fails.
        val errors = listOf(
            ContactField.EMAIL to ContactValidation.email(contactFields.email.orEmpty()),
            ContactField.PHONE to ContactValidation.phone(contactFields.phone.orEmpty()),
        ).filter { (field, validation) ->
            validation is ValidationFailure && (field in billingFields || validation.failure.reason != FailureReason.EMPTY)
        }.map { FieldError(it.first) }
        // Returns ValidStatus when nothing failed. Otherwise it returns InvalidStatus, with email
        // listed before phone.
        return if (errors.isEmpty()) ValidStatus else InvalidStatus(errors)
    }
}
