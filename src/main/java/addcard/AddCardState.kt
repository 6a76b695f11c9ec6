package addcard

import interactor.BindingStatus

/** How adding a card (or paying with it) stands. */
sealed interface AddCardState {
    object Idle : AddCardState
    object Declined : AddCardState
    object Cancelled : AddCardState
    data class Completed(val cardId: String) : AddCardState
    data class Succeeded(val cardId: String) : AddCardState
    data class Failed(val error: Throwable) : AddCardState

    /** Waiting for the bank, which may ask for confirmation at [url]. */
    data class Pending(val url: String?) : AddCardState
}

/** The card shown in a preview. */
data class CardDetails(val maskedNumber: String, val expiry: String)

/** A card binding's status as the add-card collectors take it: 3-DS is a pending step, a bound card a success. */
fun addCardStateOf(status: BindingStatus): AddCardState = when (status) {
    BindingStatus.Idle -> AddCardState.Idle
    BindingStatus.Pending -> AddCardState.Pending(null)
    is BindingStatus.ThreeDs -> AddCardState.Pending(status.url)
    is BindingStatus.Bound -> AddCardState.Succeeded(status.cardId)
    is BindingStatus.Failed -> AddCardState.Failed(status.error)
}
