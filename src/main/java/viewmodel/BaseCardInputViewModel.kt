package viewmodel

import navigation.Navigator
import nm.BaseViewModel
import session.SessionId
import store.StoreConfig

/** The card-input entry screen of one payment session. */
abstract class BaseCardInputViewModel(
    storeConfig: StoreConfig,
    @JvmField protected val router: Navigator,
    sessionId: SessionId,
) : BaseViewModel(null) {
    abstract fun prepare()

    abstract fun openCardInput()
}
