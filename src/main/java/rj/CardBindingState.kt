package rj

import sj.CardInputState

/** The add-card screen state. */
data class CardBindingState(val inputState: CardInputState = CardInputState())
