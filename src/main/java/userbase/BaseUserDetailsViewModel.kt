package userbase

import navigation.Router
import nm.BaseViewModel
import store.StoreConfig
import userdetails.GetUserDetailsUseCase

/** A store whose state is the user details its intents load; none until loaded. */
abstract class BaseUserDetailsViewModel(
    storeConfig: StoreConfig,
    @JvmField val router: Router,
    @JvmField val getUserDetailsUseCase: GetUserDetailsUseCase,
) : BaseViewModel(null)
