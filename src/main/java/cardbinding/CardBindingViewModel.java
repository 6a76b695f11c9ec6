/*
 * Holds the card-binding screen state on top of StateViewModel and passes card form events on. The
 * four-argument constructor starts from State.DEFAULT with no card form controller and hands off
 * its init block. The long constructor starts from a given form state, then builds a
 * CardInputController around this view model and starts it at once. Each on* method forwards its
 * event unchanged to that controller, so those methods work only on an instance built by the long
 * constructor.
 */
package cardbinding;

import cardinput.CardField;
import cardinput.CardInputViewState;

import cards.GetCardsUseCase;

import com.bumptech.glide.e_2;

import facades.CardNumberFormatter;
import facades.ExpirationDateFormatter;
import facades.ExpirationDateParser;
import facades.NetworkImageFacade;

import interactor.CardBindingInteractor;

import navigation.Router;

import state.StateViewModel;

import store.StoreConfig;

import variants.VariantScreensProvider;

import kotlinx.coroutines.Job;

import metrica.Metrica;

import nfc.IsNfcSupportedAndRequiredUseCase;

import nfchint.PopupNfcHintCache;

import validation.ValidationFacade;

/**
 * Starts in the idle state and begins its init block during construction. Built with a card form
 * state (the second constructor) it runs that form instead: the card screens extend it.
 */
public class CardBindingViewModel extends StateViewModel {
    /**
     * Both constructors set this field, and the long one also passes it straight to the card form
     * controller.
     */
    public final CardBindingInteractor cardBindingInteractor;
    public Job job;
    /**
     * Only the four-argument constructor sets this; the form constructor leaves it null.
     */
    public final VariantScreensProvider variantScreensProvider;
    /**
     * Non-null only when built with a card form state; every on* handler below goes through it.
     */
    public final CardInputController cardInputController;

    public CardBindingViewModel(StoreConfig storeConfig, Router router, CardBindingInteractor cardBindingInteractor, VariantScreensProvider variantScreensProvider) {
        super(State.DEFAULT, storeConfig, router);
        this.cardBindingInteractor = cardBindingInteractor;
        this.variantScreensProvider = variantScreensProvider;
        this.cardInputController = null;
        // Runs after all fields are assigned, so the init block, which receives this view model,
        // sees them set.
        e_2.t(this, new CardBindingInitBlock(this, null));
    }

    public CardBindingViewModel(StoreConfig storeConfig, Router router, CardBindingState initialState, CardBindingInteractor cardBindingInteractor, ValidationFacade validationFacade, NetworkImageFacade networkImageFacade, CardNumberFormatter cardNumberFormatter, ExpirationDateFormatter expirationDateFormatter, ExpirationDateParser expirationDateParser, GetCardsUseCase getCardsUseCase, IsNfcSupportedAndRequiredUseCase isNfcSupportedAndRequiredUseCase, PopupNfcHintCache popupNfcHintCache, Metrica metrica) {
        super(initialState, storeConfig, router);
        this.cardBindingInteractor = cardBindingInteractor;
        this.variantScreensProvider = null;
        // The controller receives this view model, so it is built only after super has run and the
        // interactor field is set.
        this.cardInputController = new CardInputController(this, cardBindingInteractor, validationFacade, expirationDateParser, isNfcSupportedAndRequiredUseCase, popupNfcHintCache);
        // Started inside the constructor, so form handling is live as soon as the view model
        // exists.
        cardInputController.start();
    }

    /** The screen state with [cardInput] as its card form. */
    public CardBindingState updateState(CardBindingState state, CardInputViewState cardInput) {
        // Here the given state is returned unchanged and cardInput is not read.
        return state;
    }

    public final void onCardNumberChanged(String text) {
        // These handlers add no logic of their own; validation, date parsing and the NFC hint all
        // live in the controller.
        cardInputController.onCardNumberChanged(text);
    }

    public final void onExpiryChanged(String text) {
        cardInputController.onExpiryChanged(text);
    }

    public final void onCvvChanged(String text) {
        cardInputController.onCvvChanged(text);
    }

    public final void onFieldFocusLost(CardField field) {
        cardInputController.onFieldFocusLost(field);
    }

    public final void onClearCardNumber() {
        cardInputController.onClearCardNumber();
    }

    public final void onNfcClicked() {
        cardInputController.onNfcClicked();
    }

    public final void onCardRead(String number, String expiry) {
        cardInputController.onCardRead(number, expiry);
    }

    public final void onNfcHintShown() {
        cardInputController.onNfcHintShown();
    }
}
