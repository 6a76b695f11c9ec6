package auth

import analytics.MetricaTracker
import authsetup.AuthScreenSetup
import contract.AuthContract
import javax.inject.Provider
import navigation.Navigator
import store.StoreConfig

/** What AuthViewModelFactory builds the sign-in view model from. */
class AuthViewModelDependencies(
    @JvmField val storeConfigProvider: Provider<StoreConfig>,
    @JvmField val routerProvider: Provider<Navigator>,
    @JvmField val metricaProvider: Provider<MetricaTracker>,
    @JvmField val authScreenSetupProvider: Provider<AuthScreenSetup>,
    @JvmField val authFacadeProvider: Provider<AuthFacade>,
    @JvmField val authContractProvider: Provider<AuthContract>,
)
