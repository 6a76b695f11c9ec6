package qj

import addcard.addCardStateOf
import addcardtracking.AddCardTracker
import androidx.lifecycle.viewModelScope
import billing.contact.ContactsFlowCollector
import metrica.Metrica
import app.pay.ui.NfcFragmentArguments
import cardinput.CardField
import cardinput.CardInputData
import facades.ExpirationDateParser
import interactor.BindingStatus
import interactor.CardBindingInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nfc.IsNfcSupportedAndRequiredUseCase
import nfchint.PopupNfcHintCache
import nm.BaseViewModel
import rj.CardBindingState
import sj.CardInputEditable
import sj.CardInputReadOnly
import sj.CardInputState
import sj.CardState
import sj.CardStatus
import sj.FocusCardNumberEffect
import sj.FocusCvvEffect
import sj.FocusInputEffect
import sj.NfcHint
import sj.NfcSupport
import sj.PendingButtonState
import validation.ValidationFacade

/** The add-card form: typed or NFC-read card, validated, bound through the interactor. */
class AddCardViewModel(
    private val validationFacade: ValidationFacade,
    private val interactor: CardBindingInteractor,
    isNfcSupportedAndRequired: IsNfcSupportedAndRequiredUseCase,
    private val hintCache: PopupNfcHintCache,
    metrica: Metrica,
) : BaseViewModel(
    CardBindingState(CardInputState(nfc = NfcSupport(isNfcSupportedAndRequired()), nfcHint = NfcHint(hintCache.wasShown))),
) {
    private val parser = ExpirationDateParser()
    private val touched = mutableSetOf<CardField>()

    // How the form was shown before a scan or a binding locked it.
    private var formState: CardState = CardInputEditable

    private val input: CardInputState get() = (stateFlow.value as CardBindingState).inputState

    val isScanning: Flow<Boolean> =
        stateFlow.map { ((it as CardBindingState).inputState.cardState as? CardStatus)?.scanState == 2 }.distinctUntilChanged()

    init {
        interactor.reset()
        onBindingStatus(BindingStatus.Idle)
        // Kind 3: the binding's steps timed to analytics and handed to this form (idle never is).
        val progress = ContactsFlowCollector(3, AddCardTracker(metrica), this)
        viewModelScope.launch { interactor.status.map(::addCardStateOf).collect(progress) }
        postSideEffect(FocusCardNumberEffect)
    }

    fun onCardNumberChanged(text: String) {
        val data = edit { copy(number = text.filter(Char::isDigit).take(19)) }
        if (data.number.isNotEmpty() && data.errors[CardField.NUMBER] == null && validationFacade.luhn(data.number) && data.number.length >= 16) {
            postSideEffect(FocusInputEffect)
        }
    }

    fun onExpiryChanged(text: String) {
        val data = edit { copy(expiry = parser.parse(text)) }
        if (data.expiry.length == 4 && data.errors[CardField.EXPIRY] == null) postSideEffect(FocusCvvEffect)
    }

    fun onCvvChanged(text: String) {
        edit { copy(cvv = text.filter(Char::isDigit).take(4)) }
    }

    /** A field left by the user is judged even if incomplete. */
    fun onFieldFocusLost(field: CardField) {
        touched += field
        edit { this }
    }

    fun onClearCardNumber() {
        touched -= CardField.NUMBER
        formState = CardInputEditable
        update { copy(cardState = CardInputEditable) }
        edit { copy(number = "") }
        postSideEffect(FocusCardNumberEffect)
    }

    fun onNfcClicked() {
        update { copy(cardState = CardStatus(2)) }
    }

    /** The scanner's answer: a read card fills number and expiry; none gives the form back. */
    fun onNfcResult(result: NfcFragmentArguments) {
        val number = result.cardNumber
        val expiry = result.expireDate
        if (number != null && expiry != null) {
            formState = CardInputReadOnly
            touched += setOf(CardField.NUMBER, CardField.EXPIRY)
            update { copy(cardState = CardInputReadOnly) }
            edit { copy(number = number, expiry = expiry) }
            postSideEffect(FocusCvvEffect)
        } else {
            update { copy(cardState = formState) }
            postSideEffect(FocusInputEffect)
        }
    }

    fun onNfcHintShown() {
        hintCache.wasShown = true
        update { copy(nfcHint = NfcHint(true)) }
    }

    fun onBindClicked(card: CardInputData) {
        if (interactor.status.value is BindingStatus.Pending) return
        viewModelScope.launch { interactor.bind(card) }
    }

    // Calls of the contacts flow's add-card collector.
    fun onAddCardPending() = onBindingStatus(BindingStatus.Pending)

    fun onAddCardFailed() = onBindingStatus(BindingStatus.Failed(IllegalStateException("card not added")))

    fun onAddCardStateChanged(state: Any) = onBindingStatus(BindingStatus.Idle)

    private fun onBindingStatus(status: BindingStatus) {
        val binding = status is BindingStatus.Pending || status is BindingStatus.ThreeDs
        update { withButton(copy(cardState = if (binding) CardStatus(1) else formState), binding) }
    }

    private fun edit(change: CardInputData.() -> CardInputData): CardInputData {
        update { withButton(copy(cardData = validationFacade.validate(cardData.change(), touched)), cardState == CardStatus(1)) }
        return input.cardData
    }

    private fun withButton(state: CardInputState, binding: Boolean) =
        state.copy(buttonState = PendingButtonState(state.cardData.takeIf { it.isValid }, !binding))

    private fun update(change: CardInputState.() -> CardInputState) {
        reduce { (it as CardBindingState).copy(inputState = (it.inputState).change()) }
    }
}
