package cardinput

import payment.token.CardNetwork

enum class CardField { NUMBER, EXPIRY, CVV }

/**
 * The typed card: digits of the number, the expiry as MMYY, the CVV; its network, the error
 * (a ValidationFacade code) of each judged field, whether the number is complete (the form moves on
 * from it) and whether all of it is valid.
 */
data class CardInputData(
    val number: String = "",
    val expiry: String = "",
    val cvv: String = "",
    val network: CardNetwork = CardNetwork.UNKNOWN,
    val errors: Map<CardField, Int> = emptyMap(),
    val isValid: Boolean = false,
    val isNumberComplete: Boolean = false,
)

/** How the card form is shown. */
sealed class CardInputMode(val isLocked: Boolean)

object CardInputEditing : CardInputMode(false)

/** Number and expiry come from a card read by NFC; only the CVV is typed. */
object CardInputFilled : CardInputMode(false)

/** Work in progress: at [ProcessingStage.SCANNING] the form is locked and the keyboard hidden. */
data class CardInputProcessing(val stage: ProcessingStage) : CardInputMode(stage == ProcessingStage.SCANNING)

enum class ProcessingStage { BINDING, SCANNING }

data class NfcState(val isAvailable: Boolean = false)

data class PopupNfcHintState(val isShown: Boolean = true)

/** The main button: a plain action, or the payment (binding) button enabled by a valid card. */
sealed class CardButtonState

data class ActionButton(val onClick: (() -> Unit)?) : CardButtonState()

data class PaymentButton(val isEnabled: Boolean, val isLoading: Boolean = false, val onClick: (() -> Unit)? = null) : CardButtonState()

data class CardInputViewState(
    val mode: CardInputMode,
    val nfc: NfcState,
    val buttonState: CardButtonState,
    val cardData: CardInputData,
    val popupNfcHint: PopupNfcHintState,
) {
    companion object {
        @JvmField
        val DEFAULT = CardInputViewState(CardInputEditing, NfcState(), PaymentButton(false), CardInputData(), PopupNfcHintState())
    }
}

sealed class CardInputSideEffect

object RefreshCardInput : CardInputSideEffect()

object RequestFirstFieldFocus : CardInputSideEffect()

object RequestSecondFieldFocus : CardInputSideEffect()
