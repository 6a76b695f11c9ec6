package addcard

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
