package state

import navigation.Router
import nm.BaseViewModel
import store.StoreConfig

/** A screen store that navigates through [router]. */
abstract class StateViewModel(
    initialState: Any?,
    storeConfig: StoreConfig,
    @JvmField val router: Router,
) : BaseViewModel(initialState)

/** Kept screen states, made per request by providers.ProviderSwitch. */
class StateCache

class StateStore
