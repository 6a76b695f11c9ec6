package cardbinding

import androidx.lifecycle.viewModelScope
import cardinput.ActionButton
import cardinput.CardField
import cardinput.CardInputData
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
    private val validationFacade: ValidationFacade,
    private val parser: ExpirationDateParser,
    private val isNfcSupportedAndRequired: IsNfcSupportedAndRequiredUseCase,
    private val hintCache: PopupNfcHintCache,
) {
    private val touched = mutableSetOf<CardField>()
    private var formMode: CardInputMode = CardInputEditing
    private val view: CardInputViewState get() = (viewModel.stateFlow.value as CardBindingState).cardInput

    fun start() {
        interactor.reset()
        update { copy(nfc = NfcState(isNfcSupportedAndRequired()), popupNfcHint = PopupNfcHintState(hintCache.wasShown)) }
        viewModel.viewModelScope.launch { interactor.status.collect(::onStatus) }
    }

    fun onCardNumberChanged(text: String) {
        val data = edit { copy(number = text.filter(Char::isDigit).take(19)) }
        if (data.number.length >= 16 && data.errors[CardField.NUMBER] == null && validationFacade.luhn(data.number)) {
            viewModel.postSideEffect(cardinput.RefreshCardInput)
        }
    }

    fun onExpiryChanged(text: String) {
        val data = edit { copy(expiry = parser.parse(text)) }
        if (data.expiry.length == 4 && data.errors[CardField.EXPIRY] == null) viewModel.postSideEffect(RequestSecondFieldFocus)
    }

    fun onCvvChanged(text: String) {
        edit { copy(cvv = text.filter(Char::isDigit).take(4)) }
    }

    fun onFieldFocusLost(field: CardField) {
        touched += field
        edit { this }
    }

    fun onClearCardNumber() {
        touched -= CardField.NUMBER
        formMode = CardInputEditing
        update { copy(mode = CardInputEditing) }
        edit { copy(number = "") }
        viewModel.postSideEffect(RequestFirstFieldFocus)
    }

    fun onNfcClicked() {
        update { copy(mode = CardInputProcessing(ProcessingStage.SCANNING)) }
    }

    /** A read card fills number and expiry; none (null) gives the form back. */
    fun onCardRead(number: String?, expiry: String?) {
        if (number != null && expiry != null) {
            formMode = CardInputFilled
            touched += setOf(CardField.NUMBER, CardField.EXPIRY)
            update { copy(mode = CardInputFilled) }
            edit { copy(number = number, expiry = expiry) }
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
        val card = view.cardData.takeIf { it.isValid } ?: return
        if (interactor.status.value is BindingStatus.Pending) return
        viewModel.viewModelScope.launch { interactor.bind(card) }
    }

    private fun onStatus(status: BindingStatus) {
        val binding = status is BindingStatus.Pending || status is BindingStatus.ThreeDs
        update {
            val mode = if (binding) CardInputProcessing(ProcessingStage.BINDING) else if (mode is CardInputProcessing && (mode as CardInputProcessing).stage == ProcessingStage.BINDING) formMode else mode
            withButton(copy(mode = mode))
        }
    }

    private fun edit(change: CardInputData.() -> CardInputData): CardInputData {
        update { withButton(copy(cardData = validationFacade.validate(cardData.change(), touched))) }
        return view.cardData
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
        viewModel.reduce { viewModel.updateState(it as CardBindingState, (it.cardInput).change()) }
    }
}
