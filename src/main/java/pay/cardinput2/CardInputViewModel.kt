/*
 * Holds the card input screen's state: the card binding flow from CardBindingViewModel together
 * with a summary block. It starts with default card input and an empty summary. On creation it
 * decodes the SummaryState passed as JSON under "summary" and starts StateCollectingLambda, which
 * brings in user details. It also serves as the summary, screen and transition handler, each being
 * one router navigation.
 */
package pay.cardinput2

import actions.ScreenActions
import actions.SummaryActions
import actions.TransitionHandler
import androidx.lifecycle.SavedStateHandle
import annotations.AnnotationType
import cardbinding.CardBindingState
import cardbinding.CardBindingViewModel
import cardinput.CardInputViewState
import cards.GetCardsUseCase
import cashback.CashbackRepository
import com.bumptech.glide.e_2
import facades.CardNumberFormatter
import facades.ExpirationDateFormatter
import facades.ExpirationDateParser
import facades.NetworkImageFacade
import interactor.CardBindingInteractor
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import metrica.Metrica
import navigation.Router
import nfc.IsNfcSupportedAndRequiredUseCase
import nfchint.PopupNfcHintCache
import plus.AnnotationScreen
import plus.PlusPointsScreen
import routing.navigate
import screens.AccountScreen
import screens.SummaryDetailsScreen
import store.StoreConfig
import summary.SummaryState
import userdetails.GetUserDetailsUseCase
import validation.ValidationFacade

abstract class CardInputViewModel(
    storeConfig: StoreConfig,
    router: Router,
    savedStateHandle: SavedStateHandle,
    cardBindingInteractor: CardBindingInteractor,
    validationFacade: ValidationFacade,
    networkImageFacade: NetworkImageFacade,
    cardNumberFormatter: CardNumberFormatter,
    expirationDateFormatter: ExpirationDateFormatter,
    expirationDateParser: ExpirationDateParser,
    getCardsUseCase: GetCardsUseCase,
    isNfcSupportedAndRequiredUseCase: IsNfcSupportedAndRequiredUseCase,
    popupNfcHintCache: PopupNfcHintCache,
    metrica: Metrica,
    val getUserDetailsUseCase: GetUserDetailsUseCase,
    val cashbackRepository: CashbackRepository,
) : CardBindingViewModel(
    storeConfig,
    router,
    CardInputState(cardInput = CardInputViewState.DEFAULT, summary = EmptySummaryBlock),
    cardBindingInteractor,
    validationFacade,
    networkImageFacade,
    cardNumberFormatter,
    expirationDateFormatter,
    expirationDateParser,
    getCardsUseCase,
    isNfcSupportedAndRequiredUseCase,
    popupNfcHintCache,
    metrica,
), SummaryActions, ScreenActions, TransitionHandler {
    init {
        // A missing "summary" argument makes requireNotNull throw IllegalArgumentException with
        // this message. Malformed JSON makes decodeFromString throw instead.
        val summary = requireNotNull(savedStateHandle.get<String>("summary")) {
            "Not passed args, please provide SummaryState instance"
        }
        val summaryState = Json.decodeFromString<SummaryState>(summary)

        // The decoded summary goes to the lambda, which later combines it with user details in a
        // reducer.
        e_2.t(this, StateCollectingLambda(this, summaryState))
    }

    override fun openSummaryDetails() {
        router.navigate(SummaryDetailsScreen::class.java)
    }

    override fun onPlusPointsClick() {
        router.navigate(PlusPointsScreen::class.java)
    }

    override fun onAnnotationClick(annotationType: AnnotationType) {
        // Only the annotation screen gets an argument: the annotation type's id.
        router.navigate(AnnotationScreen::class.java, annotationType.id)
    }

    override fun openAccount() {
        router.navigate(AccountScreen::class.java)
    }

    override fun updateState(
        state: CardBindingState,
        cardInput: CardInputViewState
    ): CardBindingState {
        // The cast holds because the initial state is a CardInputState and copy keeps its type.
        // Only cardInput is replaced, and the summary block is kept.
        return (state as CardInputState).copy(cardInput = cardInput)
    }
}
