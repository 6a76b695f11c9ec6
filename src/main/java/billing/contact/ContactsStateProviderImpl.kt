/*
 * Keeps the billing contacts repository in step with the latest contacts and required billing
 * fields. stateFlow combines the two use-case flows and launches the result in the given scope, so
 * each new value of either flow reruns buildFieldStates with the latest of both. buildFieldStates
 * waits for the settings, validates each contact against the required billing fields, marks the
 * selected contact and replaces the repository's field states with the result.
 */
package billing.contact

import billingrepository.BillingContactsRepository
import contactid.ContactId
import contactmodel.Contact
import contactmodel.ContactState
import contactusecase.GetContactsStateFlowUseCase
import contactusecase.ValidateContactUseCase
import checkout.fields.RequiredFields
import requiredfields.RequiredFieldsFlowUseCase
import flowutil.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import settingsusecase.AwaitSettingsUseCase

class ContactsStateProviderImpl(
    val getContactsStateFlowUseCase: GetContactsStateFlowUseCase,
    val getRequiredFieldsFlowUseCase: RequiredFieldsFlowUseCase,
    val awaitSettingsUseCase: AwaitSettingsUseCase,
    val validateContactUseCase: ValidateContactUseCase,
    val billingContactsRepository: BillingContactsRepository
) : ContactsStateProvider {

    override fun stateFlow(scope: CoroutineScope): Job {
        val contactsFlow = getContactsStateFlowUseCase.asFlow()
        val requiredFieldsFlow = getRequiredFieldsFlowUseCase.asFlow()

        // combine emits only after both flows have produced a value, so nothing reaches the
        // repository until contacts and required fields are both known. Cancelling the returned
        // Job stops the updates.
        return contactsFlow.combine(requiredFieldsFlow) { fieldStates, requiredFields ->
            buildFieldStates(
                fieldStates = fieldStates,
                requiredFields = requiredFields
            )
        }.launchIn(scope = scope)
    }

    suspend fun buildFieldStates(
        fieldStates: Map<ContactId, Contact>,
        requiredFields: RequiredFields
    ) {
        // The settings are awaited on every recomputation, so a slow settings source delays each
        // repository update.
        val settings = awaitSettingsUseCase(Unit)

        // The contact named in the settings, or else the first one in the map.
        val selectedContactId = fieldStates[settings?.billingContactKey?.let { contactKey -> ContactId(contactKey) }]?.id
            ?: fieldStates.entries.firstOrNull()?.key

        val fieldStatesUpdate =
            fieldStates.mapValues { (_, value) ->
                val validation = validateContactUseCase(
                    contactFields = value,
                    billingFields = requiredFields.billingFields
                )
                // isSelected matches on each contact's own id, so every contact whose id equals
                // the chosen one is marked, and none is marked when the choice is null.
                ContactState(
                    fields = value,
                    validation = validation,
                    isSelected = selectedContactId == value.id,
                )
            }.toMutableMap()

        // The whole field-state map is replaced, not merged, so contacts no longer in the flow
        // drop out, and an empty contacts map writes an empty map.
        billingContactsRepository.execute {
            it.copy(fieldStates = fieldStatesUpdate)
        }
    }
}
