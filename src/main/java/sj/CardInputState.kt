package sj

import cardinput.CardInputData

/** The add-card form: how the card is shown, the typed card, the main button, NFC and its hint. */
data class CardInputState(
    val cardState: CardState = CardInputEditable,
    val cardData: CardInputData = CardInputData(),
    val buttonState: ButtonState = PendingButtonState(null, false),
    val nfc: NfcSupport = NfcSupport(false),
    val nfcHint: NfcHint = NfcHint(true),
)

data class NfcSupport(val isSupported: Boolean)

data class NfcHint(val wasShown: Boolean)

sealed class CardState

object CardInputEditable : CardState()

/** Number and expiry read from a card: shown, not typed. */
object CardInputReadOnly : CardState()

/** [scanState] 1: the card is being bound; 2: an NFC scan runs (the form is locked). */
data class CardStatus(val scanState: Int) : CardState()

sealed class ButtonState

data class ClickableButtonState(val onClick: () -> Unit) : ButtonState()

/** The bind button: [details] is the valid card to bind (none yet: disabled); inactive while binding. */
data class PendingButtonState(val details: CardInputData?, val isActive: Boolean) : ButtonState()

sealed class CardEffect

object FocusCardNumberEffect : CardEffect()

object FocusInputEffect : CardEffect()

object FocusCvvEffect : CardEffect()
