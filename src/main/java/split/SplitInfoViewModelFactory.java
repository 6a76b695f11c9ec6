/*
 * Creates a SplitInfoViewModel for a given SavedStateHandle, taking the router and store config
 * from providers in the held dependency bundle.
 */
package split;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import store.StoreConfig;

import navigation.Navigator;

import splitinfo.SplitInfoDependencies;

import viewmodel.StateViewModelFactory;

public final class SplitInfoViewModelFactory implements StateViewModelFactory {

    public final SplitInfoDependencies dependencies;

    public SplitInfoViewModelFactory(SplitInfoDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ViewModel create(SavedStateHandle handle) {
        SplitInfoDependencies dependencies = this.dependencies;
        // The router provider is queried before the store config provider, on every create call.
        Navigator router = (Navigator) dependencies.routerProvider.get();
        return new SplitInfoViewModel(handle, (StoreConfig) dependencies.storeConfigProvider.get(), router);
    }
}
