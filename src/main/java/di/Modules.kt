/*
 * Wires the payment flow's object graph by hand in three layers. CoreDependencies reads the launch
 * intent and holds navigation, dispatchers, analytics and sign-in. PaymentDependencies builds on
 * it one RequestHandler, plus the repositories and use cases over that handler. TokenDependencies
 * turns both into Providers and dependency sets for the screens' view models. Each val is built
 * eagerly in declaration order, so a val may use earlier ones but not later ones, while the
 * Providers and functions of TokenDependencies build on every call.
 */
package di

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import cardbinding.CardBindingViewModel
import cardbinding.CardBindingViewModelFactory
import cashback.CashbackRepository
import facades.CardNumberFormatter
import facades.ExpirationDateFormatter
import facades.ExpirationDateParser
import facades.NetworkImageFacade
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import pay.cardinput2.CardInputViewModel
import summary.SummaryState
import app.cardnetwork.CardNetworkDetector
import app.cardnetwork.CardNetworkPatternDictionary
import app.mapper.AuthMethodConverter
import app.mapper.CardConverter
import app.mapper.CardDetailsMapper
import app.mapper.CardNetworkConverter
import app.mapper.ContactMapper
import app.mapper.CurrencyMapper
import app.mapper.RegionMapper
import app.mapper.YaBankConverter
import analytics.MetricaTracker
import auth.AuthFacade
import auth.AuthStateMarker
import auth.AuthViewModelDependencies
import auth.AuthViewModelFactory
import authsetup.AuthScreenSetup
import calvalix.LegalPageScreen
import plus.AnnotationScreen
import contract.AuthContract
import cardlistmodel.CardListViewModel
import cards.CardsRepository
import cards.GetCardsUseCase
import cards.GetDefaultCardUseCase
import cardstore.DefaultCardRepository
import cartmodel.CartViewModel
import checkout.CheckoutRepository
import billing.contact.ContactsComponent
import checkout.TokenCheckoutInteractor
import com.yandex.metrica.Reporter
import confirmmodel.Confirm3DSViewModel
import config.ConfigProvider
import continuations.DependencyFactory
import continuations.PaymentRepository
import coroutine.DefaultDispatcherProvider
import data.CheckoutDataSource
import data.PaymentDataSource
import dispatchers.DefaultCoroutineDispatchers
import factories.CardBindingDependencies
import gh.NfcExperiment
import gp.DefaultSplitPresenter
import gp.EventViewModel
import gp.PaymentViewModel
import interactor.CardBindingInteractor
import ip.PaymentResultViewModel
import jalvilia.JalviLiaViewModel
import jalvilia.JalviLiaViewModelFactory
import jalvilia.TokenCheckoutViewModel
import jalvilia.TokenCheckoutViewModelFactory
import javax.inject.Provider
import jp.SplashViewModel
import lp.LaunchArgs
import metrica.Metrica
import navigation.NavigationManager
import navigation.Navigator
import navigation.Router
import nfc.IsNfcSupportedAndRequiredUseCase
import nfchint.PopupNfcHintCache
import pay.network.AuthChecker
import pay.network.ImplementationKey
import pay.network.OkHttpApiImplementation
import pay.network.RequestHandler
import qj.AddCardViewModel
import session.SessionId
import settings.UpdateCardIdSettingsUseCase
import splitinfo.SplitInfoDependencies
import store.StoreConfig
import store.StoreRepository
import tp.c_2
import tokendetails.GetTokenPaymentDetailsUseCase
import tokenflow.TokenFinishHandler
import tokenpaymentmodule.JalviLiaDependencies
import checkoutmodule.TokenCheckoutDependencies
import userdetails.GetUserDetailsUseCase
import userdomain.GetUserSettingsUseCase
import settingsusecase.AwaitSettingsUseCase
import app.cards.UpdateCardsInitiator
import userdetails.UserDetailsRepository
import usersettings.UserSettingsRepository
import validation.ValidationFacade
import variants.VariantScreensProvider
import screens.AccountScreen
import screens.SummaryDetailsScreen
import web.WebPageScreen
import xm.AuthorizedUser

/** What every screen of the flow uses: the app context, the starting intent, navigation, analytics, sign-in. */
class CoreDependencies(val context: Context, intent: Intent) {
    /**
     * Read once from the intent's extras; later code reads hiddenConfig and sessionKey from it,
     * and hiddenConfig may be null.
     */
    val launchArgs = LaunchArgs.from(intent.extras)
    val dispatchers = DefaultCoroutineDispatchers()
    val storeConfig = StoreConfig()
    /**
     * Maps screen classes to the entries the navigation manager opens for them; AnnotationScreen
     * is served by LegalPageScreen, and each of the others by itself.
     */
    val navigationManager = NavigationManager(DefaultDispatcherProvider(), mapOf(
        WebPageScreen::class.java to WebPageScreen, AnnotationScreen::class.java to LegalPageScreen,
        AccountScreen::class.java to AccountScreen, SummaryDetailsScreen::class.java to SummaryDetailsScreen,
    ))
    val metrica = Metrica(Reporter())
    val authFacade = AuthFacade()
}

/** Repositories and use cases of the payment, talking to the backend. */
class PaymentDependencies(val core: CoreDependencies) {
    /**
     * The same config goes to the backend HTTP implementation and to the cards repository.
     */
    val config = ConfigProvider()

    // A finished sign-in's token first; the host app's hidden-config token until the backend refuses it (403).
    val requestHandler = RequestHandler(
        AuthChecker {
            // The auth state is read again on each call of the checker, so a sign-in that
            // completes later is seen by the next call; any state that is neither AuthorizedUser
            // nor first yields null.
            when (val state = core.authFacade.currentState().value) {
                is AuthorizedUser -> state.token.value
                AuthStateMarker.first -> core.launchArgs.hiddenConfig?.oAuthToken
                else -> null
            }
        },
        core.authFacade,
        mapOf(ImplementationKey.BACKEND to OkHttpApiImplementation(config)),
    )
    /**
     * Every data source and interactor below that talks to the backend uses this one request
     * handler, and so its token rule.
     */
    val paymentDataSource = PaymentDataSource(requestHandler)
    val userDetailsRepository = UserDetailsRepository(paymentDataSource)
    val getUserDetailsUseCase = GetUserDetailsUseCase(userDetailsRepository)
    /**
     * One instance is shared by the cards repository, the await and card-id settings use cases and
     * the contacts component.
     */
    val userSettingsRepository = UserSettingsRepository()
    val getUserSettingsUseCase = GetUserSettingsUseCase(paymentDataSource)
    val awaitSettingsUseCase = AwaitSettingsUseCase(userSettingsRepository)
    val cardsRepository = CardsRepository(
        paymentDataSource,
        CardConverter(AuthMethodConverter(), CardNetworkConverter(), YaBankConverter()),
        DefaultCardRepository(),
        userSettingsRepository,
        config,
    )
    val getCardsUseCase = GetCardsUseCase(cardsRepository)
    val getDefaultCardUseCase = GetDefaultCardUseCase(cardsRepository)
    val updateCardsInitiator = UpdateCardsInitiator(cardsRepository)
    val updateCardIdSettingsUseCase = UpdateCardIdSettingsUseCase(paymentDataSource, userSettingsRepository)
    val contactsComponent = ContactsComponent(requestHandler, core.dispatchers, userSettingsRepository, core.authFacade, core.metrica)
    val getTokenPaymentDetailsUseCase = GetTokenPaymentDetailsUseCase(PaymentRepository(paymentDataSource))
    /**
     * get is called once, while PaymentDependencies is built; its pieces come through Provider or
     * c_2 wrappers plus the argument 1, and the cast to CheckoutRepository throws at that moment
     * if get returns another type.
     */
    val checkoutRepository = DependencyFactory(
        Provider { core.dispatchers }, Provider { StoreRepository() }, Provider { CardDetailsMapper() }, c_2 { paymentDataSource },
        Provider { CheckoutDataSource(requestHandler) }, c_2 { ContactMapper() }, c_2 { RegionMapper() }, Provider { CurrencyMapper() }, 1,
    ).get() as CheckoutRepository
    /**
     * The interactor shared by the splash, payment, event, split, result and checkout view models
     * below.
     */
    val tokenCheckoutInteractor = TokenCheckoutInteractor(
        requestHandler,
        core.launchArgs,
        getTokenPaymentDetailsUseCase,
        getDefaultCardUseCase,
        checkoutRepository,
    )
    val variantScreensProvider = VariantScreensProvider(core.launchArgs.hiddenConfig)
    val tokenFinishHandler = TokenFinishHandler(core.navigationManager)
    val validationFacade = ValidationFacade(CardNetworkDetector(CardNetworkPatternDictionary()))
    /**
     * The flag is true only when a hidden config exists and its nfcExperiment equals
     * NfcExperiment.Enabled; a null config compares unequal, giving false.
     */
    val isNfcSupportedAndRequired = IsNfcSupportedAndRequiredUseCase(
        core.context,
        core.launchArgs.hiddenConfig?.nfcExperiment == NfcExperiment.Enabled,
        core.metrica,
    )
    val popupNfcHintCache = PopupNfcHintCache(core.context)
}

/** The view-model makers of the flow's screens, and the dependency sets their factories read. */
class TokenDependencies(val core: CoreDependencies, val payment: PaymentDependencies) {
    /**
     * storeConfig and navigator return the same core instances on every get.
     */
    private val storeConfig = Provider { core.storeConfig }
    private val navigator = Provider<Navigator> { core.navigationManager }

    /**
     * Each get builds a new view model over the shared payment objects; the same holds for the
     * view-model providers below.
     */
    val splashViewModel = Provider {
        SplashViewModel(payment.tokenCheckoutInteractor, core.navigationManager, payment.variantScreensProvider, payment.tokenFinishHandler)
    }
    val paymentViewModel = Provider {
        PaymentViewModel(payment.tokenCheckoutInteractor, core.navigationManager, payment.tokenFinishHandler, core.metrica, payment.contactsComponent)
    }
    val eventViewModel = Provider { EventViewModel(payment.getCardsUseCase, payment.tokenCheckoutInteractor) }
    val splitPresenter = Provider {
        DefaultSplitPresenter(payment.tokenCheckoutInteractor, payment.getCardsUseCase, payment.updateCardIdSettingsUseCase, core.navigationManager)
    }
    val paymentResultVMProvider = Provider { PaymentResultViewModel(payment.tokenCheckoutInteractor) }
    /**
     * Built through the factory, so its dependency set comes from jalviLiaDependencies; the cast
     * throws if create returns another type.
     */
    val jalviLiaViewModel = Provider { JalviLiaViewModelFactory(jalviLiaDependencies()).create() as JalviLiaViewModel }
    val tokenCheckoutViewModel = Provider { TokenCheckoutViewModelFactory(tokenCheckoutDependencies()).create() as TokenCheckoutViewModel }

    fun jalviLiaDependencies() = JalviLiaDependencies(
        storeConfig,
        navigator,
        Provider { payment.getUserDetailsUseCase },
        Provider { payment.variantScreensProvider },
        Provider { core.metrica },
        Provider { payment.tokenFinishHandler },
        Provider { payment.getDefaultCardUseCase },
        Provider { payment.getTokenPaymentDetailsUseCase },
        Provider { payment.tokenCheckoutInteractor },
    )

    fun authViewModelFactory(): AuthViewModelFactory {
        // One setup per call is shared by the setup provider and the AuthContract provider, so
        // both see the same instance within this factory.
        val setup = AuthScreenSetup(core.context)
        return AuthViewModelFactory(
            AuthViewModelDependencies(
                storeConfig,
                navigator,
                Provider { MetricaTracker(core.metrica::report) },
                Provider { setup },
                Provider { core.authFacade },
                Provider { AuthContract(setup) },
            ),
        )
    }

    fun tokenCheckoutDependencies() = TokenCheckoutDependencies(Provider { payment.tokenCheckoutInteractor }, navigator)

    fun splitInfoDependencies() = SplitInfoDependencies(navigator, storeConfig)

    fun userDetailsDependencies() =
        factories.UserDetailsDependencies(storeConfig, Provider { payment.getUserDetailsUseCase }, Provider<Router> { core.navigationManager })

    fun userDetails2Dependencies() =
        userdetailsmodule.UserDetailsDependencies(storeConfig, Provider { payment.getUserDetailsUseCase }, navigator)

    /**
     * The SessionId provider wraps the launch args' session key anew on each get.
     */
    fun cardInputProviders() = CardInputProviders(storeConfig, navigator, Provider { SessionId(core.launchArgs.sessionKey) })

    fun cardBindingInteractor() = CardBindingInteractor(payment.requestHandler, payment.cardsRepository)

    /**
     * Defaults to a fresh interactor; GraphComponent and viewModelProviders pass their own, so the
     * binding view model shares theirs.
     */
    fun cardBindingDependencies(binding: CardBindingInteractor = cardBindingInteractor()) = CardBindingDependencies(
        storeConfig,
        Provider<Router> { core.navigationManager },
        Provider { binding },
        Provider { payment.variantScreensProvider },
    )

    /** The card input screen's view model; without a "summary" argument it shows the order being paid. */
    fun cardInputViewModel(handle: SavedStateHandle, binding: CardBindingInteractor): CardInputViewModel {
        // Null until the interactor holds a payment with an order; in that case no summary is
        // written.
        val order = payment.tokenCheckoutInteractor.payment.value?.order
        // An existing summary argument is kept. Example: with no summary and an order present, the
        // merchant name, price value and currency name are stored as one JSON string, which later
        // reads of the handle see like a navigation argument.
        if (!handle.contains("summary") && order != null) {
            handle["summary"] = Json.encodeToString(SummaryState(order.merchantName, order.price.value, order.price.currency.name))
        }
        // The screen adds nothing to the (abstract) card input view model.
        return object : CardInputViewModel(
            core.storeConfig, core.navigationManager, handle, binding, payment.validationFacade, NetworkImageFacade(::loadImage),
            CardNumberFormatter(), ExpirationDateFormatter(), ExpirationDateParser(), payment.getCardsUseCase,
            payment.isNfcSupportedAndRequired, payment.popupNfcHintCache, core.metrica, payment.getUserDetailsUseCase, CashbackRepository(),
        ) {}
    }

    /**
     * Runs on the IO dispatcher. Any failure to open or decode, including a malformed URL, becomes
     * null rather than an exception, and so does a null bitmap from decodeStream.
     */
    private suspend fun loadImage(url: String): Drawable? = withContext(Dispatchers.IO) {
        runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()?.let { BitmapDrawable(core.context.resources, it) }
    }

    /** The view models the screens ask for by class; [binding] is the card binding of one add-card graph visit. */
    fun viewModelProviders(binding: CardBindingInteractor = cardBindingInteractor()): Map<Class<*>, Provider<out ViewModel>> {
        // Each call builds a new map. The binding parameter is captured by the add-card, 3DS,
        // card-binding and feedback add-card providers, so they share one interactor per map. A
        // class missing here makes GraphComponent's factory fail and the components' getValue
        // throw.
        return mapOf(
            CartViewModel::class.java to Provider { CartViewModel(payment.getTokenPaymentDetailsUseCase, core.navigationManager) },
            CardListViewModel::class.java to Provider {
                CardListViewModel(payment.cardsRepository, payment.updateCardIdSettingsUseCase, core.navigationManager)
            },
            userdetails.UserDetailsViewModel::class.java to Provider {
                // Goes through the userdetails factory, so its dependencies come from
                // userDetailsDependencies, with the navigation manager as Router.
                userdetails.UserDetailsViewModelFactory(userDetailsDependencies()).create()
            },
            AddCardViewModel::class.java to Provider {
                AddCardViewModel(payment.validationFacade, binding, payment.isNfcSupportedAndRequired, payment.popupNfcHintCache, core.metrica)
            },
            Confirm3DSViewModel::class.java to Provider { Confirm3DSViewModel(binding, core.metrica) },
            CardBindingViewModel::class.java to Provider { CardBindingViewModelFactory(cardBindingDependencies(binding)).create() },
            feedbackmodel.AddCardViewModel::class.java to Provider { feedbackmodel.AddCardViewModel(binding) },
        )
    }
}
