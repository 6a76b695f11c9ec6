/*
 * Runs the one-button token payment screen on top of BaseTokenPaymentViewModel. The constructor
 * passes the shared dependencies and an initial TokenOneButtonState to the base class, keeps the
 * token-specific ones in fields, and creates one state flow. It then starts two coroutine blocks
 * that receive this view model. TokenFlowCollector writes TokenEvent values into mutableState, and
 * readers see the same flow through state.
 */
package jalvilia;

import cards.GetDefaultCardUseCase;
import checkout.TokenCheckoutInteractor;
import androidx.lifecycle.ViewModelKt;
import com.bumptech.glide.e_2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import launchers.CoroutineLauncher;
import metrica.Metrica;
import navigation.Navigator;
import onebutton.BaseTokenPaymentViewModel;
import onebutton.OneButtonAction;
import onebutton.OneButtonLayouts;
import onebutton.OneButtonScreenState;
import onebutton.OneButtonStyles;
import kotlinx.coroutines.flow.StateFlowKt;
import store.StoreConfig;
import tokendetails.GetTokenPaymentDetailsUseCase;
import tokenflow.TokenFinishHandler;
import userdetails.GetUserDetailsUseCase;
import variants.VariantScreensProvider;

public final class JalviLiaViewModel extends BaseTokenPaymentViewModel {

  public final TokenFinishHandler tokenFinishHandler;
  public final Metrica metrica;
  public final GetDefaultCardUseCase defaultCardUseCase;
  public final GetTokenPaymentDetailsUseCase jalviLiaDetailsUseCase;
  public final TokenCheckoutInteractor tokenCheckoutInteractor;
  public final MutableStateFlow mutableState;
  public final MutableStateFlow state;

  public JalviLiaViewModel(StoreConfig storeConfig, Navigator navigator,
      GetUserDetailsUseCase getUserDetailsUseCase,
      VariantScreensProvider variantScreensProvider,
      Metrica metrica,
      TokenFinishHandler tokenFinishHandler,
      GetDefaultCardUseCase defaultCardUseCase,
      GetTokenPaymentDetailsUseCase jalviLiaDetailsUseCase,
      TokenCheckoutInteractor tokenCheckoutInteractor) {
    // The initial screen state combines the shared style, layout and action singletons. metrica,
    // tokenFinishHandler, jalviLiaDetailsUseCase and tokenCheckoutInteractor are not passed up and
    // live only in this class.
    super(
        storeConfig,
        navigator,
        new TokenOneButtonState(
            new OneButtonScreenState(
                OneButtonStyles.INSTANCE,
                OneButtonLayouts.INSTANCE,
                OneButtonAction.INSTANCE
            )
        ),
        variantScreensProvider,
        getUserDetailsUseCase,
        defaultCardUseCase
    );
    // These null checks run only after super. Their messages use other names, so a null navigator
    // is reported as "router" and a null defaultCardUseCase as "getDefaultCardUseCase".
    Intrinsics.checkNotNullParameter(storeConfig, "storeConfig");
    Intrinsics.checkNotNullParameter(navigator, "router");
    Intrinsics.checkNotNullParameter(getUserDetailsUseCase, "getUserDetailsUseCase");
    Intrinsics.checkNotNullParameter(variantScreensProvider, "variantScreensProvider");
    Intrinsics.checkNotNullParameter(metrica, "metrica");
    Intrinsics.checkNotNullParameter(tokenFinishHandler, "tokenFinishHandler");
    Intrinsics.checkNotNullParameter(defaultCardUseCase, "getDefaultCardUseCase");
    Intrinsics.checkNotNullParameter(jalviLiaDetailsUseCase, "getJalviLiaDetailsUseCase");
    Intrinsics.checkNotNullParameter(
        tokenCheckoutInteractor,
        "tokenCheckoutInteractor"
    );
    this.metrica = metrica;
    this.tokenFinishHandler = tokenFinishHandler;
    this.defaultCardUseCase = defaultCardUseCase;
    this.jalviLiaDetailsUseCase = jalviLiaDetailsUseCase;
    this.tokenCheckoutInteractor = tokenCheckoutInteractor;
    // One flow, two fields: writes go through mutableState and readers take state, so both always
    // show the same value, starting at OneButtonAction.INSTANCE.
    MutableStateFlow StateFlow = StateFlowKt.MutableStateFlow(OneButtonAction.INSTANCE);
    this.mutableState = StateFlow;
    this.state = StateFlow;
    // Both blocks start only after every field is assigned, since each is handed this.
    e_2.t(this, new InitBlock(this, null));
    // ObserveBlock is launched through CoroutineLauncher in the view model's scope, while
    // InitBlock goes through e_2.t.
    CoroutineLauncher.launch(
        ViewModelKt.getViewModelScope(this),
        null,
        0,
        new ObserveBlock(this, null),
        3
    );
  }

  public static TokenOneButtonState reduceOneButtonState(TokenOneButtonState state,
      OneButtonScreenState oneButtonState) {
    // The previous state is only null-checked. The result depends on oneButtonState alone, and a
    // null there fails inside the TokenOneButtonState constructor.
    Intrinsics.checkNotNullParameter(state, "state");
    return new TokenOneButtonState(oneButtonState);
  }
}
