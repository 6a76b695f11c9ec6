/*
 * Collects the javax.inject providers that a token payment store for this flow is built from:
 * store settings, router, user details, variant screens, Metrica, finishing, default card, order
 * details and checkout.
 */
package tokenpaymentmodule

import cards.GetDefaultCardUseCase
import checkout.TokenCheckoutInteractor
import javax.inject.Provider
import metrica.Metrica
import navigation.Navigator
import store.StoreConfig
import tokendetails.GetTokenPaymentDetailsUseCase
import tokenflow.TokenFinishHandler
import userdetails.GetUserDetailsUseCase
import variants.VariantScreensProvider

/**
 * Each dependency is a Provider, so its value is fetched with get() when needed, not at
 * construction.
 */
class JalviLiaDependencies(
    @JvmField val storeConfigProvider: Provider<StoreConfig>,
    @JvmField val routerProvider: Provider<Navigator>,
    @JvmField val getUserDetailsUseCaseProvider: Provider<GetUserDetailsUseCase>,
    @JvmField val variantScreensProviderProvider: Provider<VariantScreensProvider>,
    @JvmField val metricaProvider: Provider<Metrica>,
    @JvmField val tokenFinishHandlerProvider: Provider<TokenFinishHandler>,
    @JvmField val getDefaultCardUseCaseProvider: Provider<GetDefaultCardUseCase>,
    @JvmField val getJalviLiaDetailsUseCaseProvider: Provider<GetTokenPaymentDetailsUseCase>,
    @JvmField val tokenCheckoutInteractorProvider: Provider<TokenCheckoutInteractor>,
)
