/*
 * Builds a card input view model from three injected providers.
 */
package pay.cardinput;

import androidx.lifecycle.ViewModel;

import di.CardInputProviders;

import viewmodelfactory.ViewModelCreator;

import navigation.Navigator;

import session.SessionId;

import store.StoreConfig;

public final class CardInputViewModelFactory implements ViewModelCreator {
    public final CardInputProviders dependencies;

    public CardInputViewModelFactory(CardInputProviders dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Each call reads the store config, router and session id providers afresh and casts their raw
     * results. Every created view model is therefore new and wired to whatever the providers
     * return at that moment.
     */
    public final ViewModel create() {
        CardInputProviders providers = this.dependencies;
        return new CardInputViewModel((StoreConfig) providers.storeConfigProvider.get(), (Navigator) providers.routerProvider.get(), (SessionId) providers.sessionIdProvider.get());
    }
}
