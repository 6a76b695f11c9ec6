package storeviewmodel

import navigation.Navigator
import nm.BaseViewModel
import store.StoreConfig
import userdetails.GetUserDetailsUseCase

/** A store whose state is the user details its intents load; none until loaded. */
abstract class BaseStoreViewModel(
    storeConfig: StoreConfig,
    @JvmField val router: Navigator,
    @JvmField val getUserDetailsUseCase: GetUserDetailsUseCase,
) : BaseViewModel(null)
