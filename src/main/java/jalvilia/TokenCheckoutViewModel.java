/*
 * Holds the token checkout interactor and the router for the pay step; onPayButtonClicked forwards
 * the click straight to the interactor.
 */
package jalvilia;

import androidx.lifecycle.ViewModel;
import checkout.TokenCheckoutInteractor;
import kotlin.jvm.internal.Intrinsics;
import navigation.Navigator;

public final class TokenCheckoutViewModel extends ViewModel {

  public final TokenCheckoutInteractor tokenCheckoutInteractor;
  public final Navigator router;

  public TokenCheckoutViewModel(
      TokenCheckoutInteractor tokenCheckoutInteractor,
      Navigator router
  ) {
    // Both dependencies are checked before either field is set, so construction fails fast and the
    // message names the parameter.
    Intrinsics.checkNotNullParameter(
        tokenCheckoutInteractor,
        "tokenCheckoutInteractor"
    );
    Intrinsics.checkNotNullParameter(router, "router");
    this.tokenCheckoutInteractor = tokenCheckoutInteractor;
    this.router = router;
  }

  /** The pay button of the one-button screen: asks for a token with the loaded card. */
  public final void onPayButtonClicked() {
    this.tokenCheckoutInteractor.requestToken();
  }
}
