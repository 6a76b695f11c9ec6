package cardbinding

import cardinput.CardInputViewState

/** A state of a card-binding screen: it holds the card form. */
interface CardBindingState {
    val cardInput: CardInputViewState
}

/** What the binding backend last said: idle or an error. */
interface FeedbackState
