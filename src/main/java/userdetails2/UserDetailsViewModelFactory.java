/*
 * Builds a new UserDetailsViewModel on each create call from the three providers in
 * UserDetailsDependencies, reading each provider once per call and keeping nothing but the
 * dependency container.
 */
package userdetails2;

import androidx.lifecycle.ViewModel;
import navigation.Navigator;
import store.StoreConfig;
import userdetails.GetUserDetailsUseCase;
import userdetailsmodule.UserDetailsDependencies;
import viewmodelfactory.ViewModelCreator;

public final class UserDetailsViewModelFactory implements ViewModelCreator {

  public final UserDetailsDependencies provider;

  public UserDetailsViewModelFactory(UserDetailsDependencies provider) {
    this.provider = provider;
  }

  @Override
  public final ViewModel create() {
    UserDetailsDependencies deps = this.provider;
    StoreConfig storeConfig = (StoreConfig) deps.storeConfigProvider.get();
    GetUserDetailsUseCase getUserDetailsUseCase =
        (GetUserDetailsUseCase) deps.getUserDetailsUseCaseProvider.get();
    Navigator router = (Navigator) deps.routerProvider.get();
    // The order here is config, use case, router, matching the constructor, which reorders them
    // for the base class.
    return new UserDetailsViewModel(storeConfig, getUserDetailsUseCase, router);
  }
}
