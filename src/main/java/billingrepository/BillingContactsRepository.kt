package billingrepository

import contactid.ContactId
import contactmodel.ContactState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

data class BillingContactsState(val fieldStates: Map<ContactId, ContactState> = emptyMap()) {
    /** The contact the payment uses. */
    val selected: ContactState? get() = fieldStates.values.firstOrNull { it.isSelected }
}

/** The contacts as the payer chooses among them: checked against the required fields, one selected. */
class BillingContactsRepository {
    private val mutableState = MutableStateFlow(BillingContactsState())
    val state: StateFlow<BillingContactsState> get() = mutableState

    fun execute(change: (BillingContactsState) -> BillingContactsState) = mutableState.update(change)
}
