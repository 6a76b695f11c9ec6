package userdetails;

import com.bumptech.glide.e_2;

import userdetails.GetUserDetailsUseCase;

import navigation.Router;

import store.StoreConfig;

import userbase.BaseUserDetailsViewModel;

/**
 * User details view model whose base class receives the store config, router and use case, with
 * the router placed before the use case. Construction then hands a new init block to e_2.t.
 */
public final class UserDetailsViewModel extends BaseUserDetailsViewModel {
    public UserDetailsViewModel(StoreConfig storeConfig, GetUserDetailsUseCase getUserDetailsUseCase, Router router) {
        super(storeConfig, router, getUserDetailsUseCase);
        e_2.t(this, new UserDetailsInitBlock(null));
    }
}
