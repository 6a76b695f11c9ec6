/*
 * Creates a fresh TokenCheckoutViewModel on each create call, reading the interactor and the
 * router from the dependency providers every time rather than caching them.
 */
package jalvilia;

import androidx.lifecycle.ViewModel;
import checkout.TokenCheckoutInteractor;
import checkoutmodule.TokenCheckoutDependencies;
import navigation.Navigator;
import viewmodelfactory.ViewModelCreator;

public final class TokenCheckoutViewModelFactory implements ViewModelCreator {

  public final TokenCheckoutDependencies provider;

  public TokenCheckoutViewModelFactory(TokenCheckoutDependencies provider) {
    this.provider = provider;
  }

  @Override
  public final ViewModel create() {
    TokenCheckoutDependencies deps = this.provider;
    TokenCheckoutInteractor tokenCheckoutInteractor =
        (TokenCheckoutInteractor) deps.tokenCheckoutInteractorProvider.get();
    Navigator router = (Navigator) deps.routerProvider.get();
    // The constructor takes the interactor first and the router second; a null from either
    // provider fails there.
    return new TokenCheckoutViewModel(tokenCheckoutInteractor, router);
  }
}
