/*
 * Drives the card-entry form of a CardBindingViewModel. Field edits go through CardFields, whose
 * callback stores the new card data and recomputes the button. start must run first: it resets the
 * interactor, seeds the NFC flags and begins collecting the binding status, which moves the form
 * into and out of the binding stage. Every change goes through update, which reduces the view
 * model's state by replacing its cardInput. formMode keeps the last non-processing mode, so
 * scanning and binding can return to it.
 */
package cardbinding

import androidx.lifecycle.viewModelScope
import cardinput.ActionButton
import cardinput.CardField
import cardinput.CardFields
import cardinput.CardInputEditing
import cardinput.CardInputFilled
import cardinput.CardInputMode
import cardinput.CardInputProcessing
import cardinput.CardInputViewState
import cardinput.NfcState
import cardinput.PaymentButton
import cardinput.PopupNfcHintState
import cardinput.ProcessingStage
import cardinput.RequestFirstFieldFocus
import cardinput.RequestSecondFieldFocus
import facades.ExpirationDateParser
import interactor.BindingStatus
import interactor.CardBindingInteractor
import kotlinx.coroutines.launch
import nfc.IsNfcSupportedAndRequiredUseCase
import nfchint.PopupNfcHintCache
import validation.ValidationFacade

/** The card form of a binding view model: typing, NFC results, validation and binding. */
class CardInputController(
    private val viewModel: CardBindingViewModel,
    private val interactor: CardBindingInteractor,
    validationFacade: ValidationFacade,
    parser: ExpirationDateParser,
    private val isNfcSupportedAndRequired: IsNfcSupportedAndRequiredUseCase,
    private val hintCache: PopupNfcHintCache,
) {
    /**
     * CardFields passes a transform of the card data. The callback applies it with the button
     * recomputed, then returns the card data read back from the view model's state.
     */
    private val fields = CardFields(validationFacade, parser) { change ->
        update { withButton(copy(cardData = change(cardData))) }
        view.cardData
    }
    /**
     * Either editing or filled, and restored when an NFC read yields nothing or binding ends.
     */
    private var formMode: CardInputMode = CardInputEditing
    /**
     * This reads the current state on every access, and the cast fails unless the view model's
     * state is a CardBindingState.
     */
    private val view: CardInputViewState get() = (viewModel.stateFlow.value as CardBindingState).cardInput

    fun start() {
        interactor.reset()
        update { copy(nfc = NfcState(isNfcSupportedAndRequired()), popupNfcHint = PopupNfcHintState(hintCache.wasShown)) }
        viewModel.viewModelScope.launch { interactor.status.collect(::onStatus) }
    }

    fun onCardNumberChanged(text: String) {
        if (fields.onNumberChanged(text)) viewModel.postSideEffect(cardinput.RefreshCardInput)
    }

    fun onExpiryChanged(text: String) {
        if (fields.onExpiryChanged(text)) viewModel.postSideEffect(RequestSecondFieldFocus)
    }

    fun onCvvChanged(text: String) = fields.onCvvChanged(text)

    fun onFieldFocusLost(field: CardField) = fields.onFieldFocusLost(field)

    fun onClearCardNumber() {
        formMode = CardInputEditing
        update { copy(mode = CardInputEditing) }
        fields.clearNumber()
        viewModel.postSideEffect(RequestFirstFieldFocus)
    }

    fun onNfcClicked() {
        update { copy(mode = CardInputProcessing(ProcessingStage.SCANNING)) }
    }

    /** A read card fills number and expiry; none (null) gives the form back. */
    fun onCardRead(number: String?, expiry: String?) {
        // Both values are required; if either is null, the read is handled like a failed one.
        if (number != null && expiry != null) {
            formMode = CardInputFilled
            update { copy(mode = CardInputFilled) }
            fields.onCardRead(number, expiry)
            viewModel.postSideEffect(RequestSecondFieldFocus)
        } else {
            update { copy(mode = formMode) }
            viewModel.postSideEffect(cardinput.RefreshCardInput)
        }
    }

    fun onNfcHintShown() {
        hintCache.wasShown = true
        update { copy(popupNfcHint = PopupNfcHintState(true)) }
    }

    fun bind() {
        // Nothing happens for an invalid card, and a tap while the status is Pending is ignored.
        val card = view.cardData.takeIf { it.isValid } ?: return
        if (interactor.status.value is BindingStatus.Pending) return
        viewModel.viewModelScope.launch { interactor.bind(card) }
    }

    private fun onStatus(status: BindingStatus) {
        val binding = status is BindingStatus.Pending || status is BindingStatus.ThreeDs
        update {
            // Pending or ThreeDs gives the BINDING stage. Any other status after BINDING restores
            // formMode; for example, Failed after an NFC fill returns to CardInputFilled. Any
            // other mode, such as SCANNING, is kept.
            val mode = if (binding) CardInputProcessing(ProcessingStage.BINDING) else if (mode is CardInputProcessing && (mode as CardInputProcessing).stage == ProcessingStage.BINDING) formMode else mode
            withButton(copy(mode = mode))
        }
    }

    private fun withButton(state: CardInputViewState): CardInputViewState {
        val binding = (state.mode as? CardInputProcessing)?.stage == ProcessingStage.BINDING
        val failed = interactor.status.value is BindingStatus.Failed
        return state.copy(
            buttonState = if (failed && !binding) ActionButton(::bind)
            else PaymentButton(state.cardData.isValid, binding, ::bind),
        )
    }

    private fun update(change: CardInputViewState.() -> CardInputViewState) {
        // The change is applied to the current cardInput inside reduce, and updateState puts the
        // result back into the state.
        viewModel.reduce { viewModel.updateState(it as CardBindingState, (it.cardInput).change()) }
    }
}
