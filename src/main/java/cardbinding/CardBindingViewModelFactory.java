package cardbinding;

import androidx.lifecycle.ViewModel;

import factories.CardBindingDependencies;

import interactor.CardBindingInteractor;

import navigation.Router;

import store.StoreConfig;

import variants.VariantScreensProvider;

import viewmodel.ViewModelFactory;

/**
 * Builds a card-binding view model from injected providers through the four-argument constructor,
 * so the result starts idle and has no card form controller.
 */
public final class CardBindingViewModelFactory implements ViewModelFactory {
    public final CardBindingDependencies injector;

    public CardBindingViewModelFactory(CardBindingDependencies injector) {
        this.injector = injector;
    }

    @Override
    public ViewModel create() {
        CardBindingDependencies dependencies = this.injector;
        // Every create call reads each provider again and returns a new view model, casting each
        // value to the type its constructor slot expects.
        return new CardBindingViewModel((StoreConfig) dependencies.storeConfig.get(), (Router) dependencies.router.get(), (CardBindingInteractor) dependencies.cardBindingInteractor.get(), (VariantScreensProvider) dependencies.variantScreensProvider.get());
    }
}
