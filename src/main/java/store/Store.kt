package store

import kotlinx.coroutines.CoroutineScope
import mvi.Store
import navigation.Navigator
import nm.BaseViewModel

/** What an intent block of a store runs with: the store and the coroutine scope it lives in. */
interface StoreScope : Store, CoroutineScope

/** Settings shared by the screen stores of one flow, created once by the flow's component. */
class StoreConfig

/** Values the data repositories keep for the flow. */
class StoreRepository

/** A screen store that navigates through [router]. */
abstract class StoreViewModel(
    initialState: Any?,
    storeConfig: StoreConfig,
    @JvmField val router: Navigator,
) : BaseViewModel(initialState)
