/*
 * Builds an AuthViewModel for a given SavedStateHandle, taking each of its six other dependencies
 * from a provider in the held dependency bundle.
 */
package auth;

import analytics.MetricaTracker;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import authsetup.AuthScreenSetup;

import store.StoreConfig;

import contract.AuthContract;

import auth.AuthFacade;

import navigation.Navigator;

import viewmodel.StateViewModelFactory;

public final class AuthViewModelFactory implements StateViewModelFactory {

    public final AuthViewModelDependencies dependencies;

    public AuthViewModelFactory(AuthViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ViewModel create(SavedStateHandle handle) {
        AuthViewModelDependencies deps = (AuthViewModelDependencies) this.dependencies;
        // Every provider is queried on each call, in constructor argument order: store config,
        // router, metrics tracker, screen setup, facade, then contract.
        return new AuthViewModel(handle, (StoreConfig) deps.storeConfigProvider.get(), (Navigator) deps.routerProvider.get(), (MetricaTracker) deps.metricaProvider.get(), (AuthScreenSetup) deps.authScreenSetupProvider.get(), (AuthFacade) deps.authFacadeProvider.get(), (AuthContract) deps.authContractProvider.get());
    }
}
