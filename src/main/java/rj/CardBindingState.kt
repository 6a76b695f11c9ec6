package rj

import sj.CardInputState
import sj.CardStatus
import sj.PendingButtonState
import statechanges.StoreUpdate
import statechanges.UpdatableState

/** The add-card screen state; a pending binding (kind 7's PendingUpdate) locks the form and its button. */
data class CardBindingState(val inputState: CardInputState = CardInputState()) : UpdatableState {
    override fun apply(update: StoreUpdate): Any? = copy(
        inputState = inputState.copy(cardState = CardStatus(1), buttonState = PendingButtonState(inputState.cardData.takeIf { it.isValid }, false)),
    )
}
