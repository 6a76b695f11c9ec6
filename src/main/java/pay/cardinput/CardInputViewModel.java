package pay.cardinput;

import io.fitbase.jfoursevenfoursevennine.R;

import viewmodel.BaseCardInputViewModel;

import navigation.Navigator;

import session.SessionId;

import store.StoreConfig;

import util.Checks;

public final class CardInputViewModel extends BaseCardInputViewModel {
    public CardInputViewModel(StoreConfig storeConfig, Navigator router, SessionId sessionId) {
        super(storeConfig, router, sessionId);
        // These checks run only after the base constructor, which Java requires first, so the base
        // has already received the arguments.
        Checks.checkParameterNotNull(storeConfig, "storeConfig");
        Checks.checkParameterNotNull(router, "router");
        Checks.checkParameterNotNull(sessionId, "sessionId");
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void openCardInput() {
        // Always navigates to the same destination, whatever state the view model holds.
        // The screen sits inside add_card_graph, where alone it can be found: the graph is entered first.
        router.navigateLocal(R.id.add_card_graph, null, null);
        router.navigateLocal(R.id.ypay_cardinputreturnvariantfragment, null, null);
    }
}
