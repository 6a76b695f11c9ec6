/*
 * Runs the add-card form over one CardBindingState, whose inputState every step rewrites through
 * update. Typed changes go through CardFields, which hands back a change for update to apply. The
 * button is then rebuilt from the new card data. An NFC scan locks the form read-only, and
 * formState remembers how to restore it. On init the interactor is reset and its binding status is
 * collected into two collectors. onBindClicked starts a bind unless one is pending, and formBack
 * restores the form after a failure or state change.
 */
package qj

import addcard.addCardStateOf
import addcardscreen.AddCardScreenTracker
import addcardtracking.AddCardTracker
import androidx.lifecycle.viewModelScope
import billing.contact.ContactsFlowCollector
import metrica.Metrica
import app.pay.ui.NfcFragmentArguments
import cardinput.CardField
import cardinput.CardFields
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
    validationFacade: ValidationFacade,
    private val interactor: CardBindingInteractor,
    isNfcSupportedAndRequired: IsNfcSupportedAndRequiredUseCase,
    private val hintCache: PopupNfcHintCache,
    metrica: Metrica,
) : BaseViewModel(
    CardBindingState(CardInputState(nfc = NfcSupport(isNfcSupportedAndRequired()), nfcHint = NfcHint(hintCache.wasShown))),
) {
    /**
     * The callback applies the field change, rebuilds the button, then reads the stored card data
     * back as its result. The button is marked as binding only while cardState equals
     * CardStatus(1).
     */
    private val fields = CardFields(validationFacade, ExpirationDateParser()) { change ->
        update { withButton(copy(cardData = change(cardData)), cardState == CardStatus(1)) }
        input.cardData
    }

    // How the form was shown before a scan or a binding locked it.
    private var formState: CardState = CardInputEditable

    /**
     * Assumes the state flow always holds a CardBindingState.
     */
    private val input: CardInputState get() = (stateFlow.value as CardBindingState).inputState

    /**
     * True only while cardState is a CardStatus whose scanState is 2; distinctUntilChanged emits
     * each change once.
     */
    val isScanning: Flow<Boolean> =
        stateFlow.map { ((it as CardBindingState).inputState.cardState as? CardStatus)?.scanState == 2 }.distinctUntilChanged()

    init {
        // The interactor is reset before its status is collected below.
        interactor.reset()
        formBack()
        // Kind 3: the binding's steps timed to analytics and handed to this form (idle never is);
        // kind 7: the add-card screen's outcome reports, and a pending binding locks the form.
        val progress = ContactsFlowCollector(3, AddCardTracker(metrica), this)
        val outcome = ContactsFlowCollector(7, AddCardScreenTracker(metrica), this)
        // Each status is mapped once and given to the progress collector, then to the outcome
        // collector.
        viewModelScope.launch { interactor.status.map(::addCardStateOf).collect { progress.emit(it); outcome.emit(it) } }
        postSideEffect(FocusCardNumberEffect)
    }

    fun onCardNumberChanged(text: String) {
        // CardFields decides whether the number is complete enough to move focus on.
        if (fields.onNumberChanged(text)) postSideEffect(FocusInputEffect)
    }

    fun onExpiryChanged(text: String) {
        if (fields.onExpiryChanged(text)) postSideEffect(FocusCvvEffect)
    }

    fun onCvvChanged(text: String) = fields.onCvvChanged(text)

    fun onFieldFocusLost(field: CardField) = fields.onFieldFocusLost(field)

    fun onClearCardNumber() {
        // Clearing the number also undoes the read-only lock left by an NFC read.
        formState = CardInputEditable
        update { copy(cardState = CardInputEditable) }
        fields.clearNumber()
        postSideEffect(FocusCardNumberEffect)
    }

    fun onNfcClicked() {
        // The previous cardState is not saved here; onNfcResult restores it from formState.
        update { copy(cardState = CardStatus(2)) }
    }

    /** The scanner's answer: a read card fills number and expiry; none gives the form back. */
    fun onNfcResult(result: NfcFragmentArguments) {
        val number = result.cardNumber
        val expiry = result.expireDate
        // Both number and expiry are needed; a result with only one of them counts as no read.
        if (number != null && expiry != null) {
            formState = CardInputReadOnly
            update { copy(cardState = CardInputReadOnly) }
            fields.onCardRead(number, expiry)
            postSideEffect(FocusCvvEffect)
        } else {
            // A failed or empty scan returns to editable, or to read-only after an earlier
            // successful read.
            update { copy(cardState = formState) }
            postSideEffect(FocusInputEffect)
        }
    }

    fun onNfcHintShown() {
        // Persisted in the cache, so the next form starts with the hint marked as shown.
        hintCache.wasShown = true
        update { copy(nfcHint = NfcHint(true)) }
    }

    fun onBindClicked(card: CardInputData) {
        // Taps while a binding is pending are ignored.
        if (interactor.status.value is BindingStatus.Pending) return
        viewModelScope.launch { interactor.bind(card) }
    }

    // Calls of the contacts flow's add-card collector (kind 3); the pending lock comes with kind 7's update.
    fun onAddCardPending() = Unit

    /**
     * Both calls give the form back with the button no longer in its binding state.
     */
    fun onAddCardFailed() = formBack()

    fun onAddCardStateChanged(state: Any) = formBack()

    private fun formBack() = update { withButton(copy(cardState = formState), false) }

    /**
     * The button carries the card data only when it is valid, and null otherwise. Its second
     * argument is the negation of binding.
     */
    private fun withButton(state: CardInputState, binding: Boolean) =
        state.copy(buttonState = PendingButtonState(state.cardData.takeIf { it.isValid }, !binding))

    private fun update(change: CardInputState.() -> CardInputState) {
        // Only inputState is replaced; the rest of CardBindingState is kept.
        reduce { (it as CardBindingState).copy(inputState = (it.inputState).change()) }
    }
}
