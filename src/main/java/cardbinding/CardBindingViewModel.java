package cardbinding;

import com.bumptech.glide.e_2;

import interactor.CardBindingInteractor;

import navigation.Router;

import state.StateViewModel;

import storeconfig.StoreConfig;

import variants.VariantScreensProvider;

import vt.t1_2;

/**
 * Starts in the idle state and begins its init block during construction.
 */
public final class CardBindingViewModel extends StateViewModel {
    public final CardBindingInteractor cardBindingInteractor;
    public t1_2 job;
    public final VariantScreensProvider variantScreensProvider;

    public CardBindingViewModel(StoreConfig storeConfig, Router router, CardBindingInteractor cardBindingInteractor, VariantScreensProvider variantScreensProvider) {
        super(State.DEFAULT, storeConfig, router);
        this.cardBindingInteractor = cardBindingInteractor;
        this.variantScreensProvider = variantScreensProvider;
        // This runs after both fields are set, because the block receives this view model and may
        // use them.
        e_2.t(this, new CardBindingInitBlock(this, null));
    }
}
