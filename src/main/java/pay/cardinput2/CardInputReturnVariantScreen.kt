package pay.cardinput2

import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import cardinfo.CardInfo
import cards.GetCardsUseCase
import cashback.CashbackRepository
import facades.CardNumberFormatter
import facades.ExpirationDateFormatter
import facades.ExpirationDateParser
import facades.NetworkImageFacade
import interactor.CardBindingInteractor
import io.fitbase.jfoursevenfoursevennine.R
import metrica.Metrica
import mvi.Store
import navigation.Router
import nfc.IsNfcSupportedAndRequiredUseCase
import nfchint.PopupNfcHintCache
import store.StoreConfig
import userdetails.GetUserDetailsUseCase
import validation.ValidationFacade
import viewmodel.ViewModelFactory
import viewmodel.graphComponent

/** The card input screen the payment flow opens to take a new card (ypay_cardinputreturnvariantfragment). */
class CardInputReturnVariantViewModel(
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
    getUserDetailsUseCase: GetUserDetailsUseCase,
    cashbackRepository: CashbackRepository,
) : CardInputViewModel(
    storeConfig, router, savedStateHandle, cardBindingInteractor, validationFacade, networkImageFacade,
    cardNumberFormatter, expirationDateFormatter, expirationDateParser, getCardsUseCase,
    isNfcSupportedAndRequiredUseCase, popupNfcHintCache, metrica, getUserDetailsUseCase, cashbackRepository,
)

class CardInputReturnVariantFragment : CardInputFragment() {
    private val screenViewModel: CardInputReturnVariantViewModel by viewModels {
        ViewModelFactory(this, arguments) { graphComponent(R.id.add_card_graph).cardInputViewModel(it) }
    }

    override val store: Store get() = screenViewModel

    override fun summaryActions() = screenViewModel

    override fun transitionHandler() = screenViewModel

    override fun screenActions() = screenViewModel

    override fun cardInputViewModel() = screenViewModel

    override fun onCardResult(card: CardInfo) = screenViewModel.onCardRead(card.number, card.expiry)
}
