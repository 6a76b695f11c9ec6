package jalvilia;

import androidx.lifecycle.ViewModel;
import cards.GetDefaultCardUseCase;
import checkout.TokenCheckoutInteractor;
import metrica.Metrica;
import navigation.Navigator;
import store.StoreConfig;
import tokendetails.GetTokenPaymentDetailsUseCase;
import tokenflow.TokenFinishHandler;
import tokenpaymentmodule.JalviLiaDependencies;
import userdetails.GetUserDetailsUseCase;
import variants.VariantScreensProvider;
import viewmodelfactory.ViewModelCreator;

/**
 * Builds JalviLiaViewModel from JalviLiaDependencies and keeps nothing but the dependency
 * container.
 */
public final class JalviLiaViewModelFactory implements ViewModelCreator {

  public final JalviLiaDependencies dependencies;

  public JalviLiaViewModelFactory(JalviLiaDependencies dependencies) {
    this.dependencies = dependencies;
  }

  /**
   * Resolves all nine dependencies on every call, one provider read each, in the order the
   * JalviLiaViewModel constructor takes them.
   */
  @Override
  public final ViewModel create() {
    JalviLiaDependencies deps = this.dependencies;
    StoreConfig storeConfig = (StoreConfig) deps.storeConfigProvider.get();
    Navigator router = (Navigator) deps.routerProvider.get();
    GetUserDetailsUseCase getUserDetailsUseCase =
        (GetUserDetailsUseCase) deps.getUserDetailsUseCaseProvider.get();
    VariantScreensProvider variantScreensProvider =
        (VariantScreensProvider) deps.variantScreensProviderProvider.get();
    Metrica metrica = (Metrica) deps.metricaProvider.get();
    TokenFinishHandler tokenFinishHandler = (TokenFinishHandler) deps.tokenFinishHandlerProvider.get();
    GetDefaultCardUseCase defaultCardUseCase =
        (GetDefaultCardUseCase) deps.getDefaultCardUseCaseProvider.get();
    GetTokenPaymentDetailsUseCase jalviLiaDetailsUseCase =
        (GetTokenPaymentDetailsUseCase) deps.getJalviLiaDetailsUseCaseProvider.get();
    TokenCheckoutInteractor tokenCheckoutInteractor =
        (TokenCheckoutInteractor) deps.tokenCheckoutInteractorProvider.get();
    // Arguments are positional. router fills the navigator parameter, and the two use-case
    // providers fill the defaultCardUseCase and jalviLiaDetailsUseCase slots.
    return new JalviLiaViewModel(storeConfig, router, getUserDetailsUseCase,
        variantScreensProvider, metrica, tokenFinishHandler, defaultCardUseCase,
        jalviLiaDetailsUseCase, tokenCheckoutInteractor);
  }
}
