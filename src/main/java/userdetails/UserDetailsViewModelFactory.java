package userdetails;

import androidx.lifecycle.ViewModel;

import userdetails.GetUserDetailsUseCase;

import factories.UserDetailsDependencies;

import navigation.Router;

import store.StoreConfig;

import viewmodel.ViewModelFactory;

/**
 * Creates a new user details view model on each create call. Each time, it reads the store config,
 * use case and router from the injected dependency providers.
 */
public final class UserDetailsViewModelFactory implements ViewModelFactory {
    public final UserDetailsDependencies injector;

    public UserDetailsViewModelFactory(UserDetailsDependencies injector) {
        this.injector = injector;
    }

    @Override
    public ViewModel create() {
        UserDetailsDependencies dependencies = this.injector;
        // Provider values are cast to the constructor's types, so a mismatched binding fails here
        // with ClassCastException.
        return new UserDetailsViewModel((StoreConfig) dependencies.storeConfig.get(), (GetUserDetailsUseCase) dependencies.getUserDetailsUseCase.get(), (Router) dependencies.router.get());
    }
}
