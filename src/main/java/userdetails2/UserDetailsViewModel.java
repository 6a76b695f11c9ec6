/*
 * Store view model for user details. It passes config, router and use case to BaseStoreViewModel
 * in that order, which differs from its own parameter order, and hands a LoadUserDetails block to
 * e_2.t as its last step.
 */
package userdetails2;

import com.bumptech.glide.e_2;
import kotlin.jvm.internal.Intrinsics;
import navigation.Navigator;
import store.StoreConfig;
import storeviewmodel.BaseStoreViewModel;
import userdetails.GetUserDetailsUseCase;

public final class UserDetailsViewModel extends BaseStoreViewModel {

  public UserDetailsViewModel(
      StoreConfig storeConfig,
      GetUserDetailsUseCase getUserDetailsUseCase,
      Navigator router
  ) {
    super(storeConfig, router, getUserDetailsUseCase);
    Intrinsics.checkNotNullParameter(storeConfig, "storeConfig");
    Intrinsics.checkNotNullParameter(getUserDetailsUseCase, "getUserDetailsUseCase");
    Intrinsics.checkNotNullParameter(router, "router");
    e_2.t(this, new LoadUserDetails(null));
  }
}
