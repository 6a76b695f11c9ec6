/*
 * Supplies navigation's main coroutine dispatcher, which defaults to Dispatchers.Main.
 */
package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Supplies the dispatchers navigation runs on. */
interface DispatcherProvider

class DefaultDispatcherProvider(@JvmField val mainDispatcher: MainDispatcher = MainDispatcher(Dispatchers.Main)) : DispatcherProvider

/**
 * Keeps the dispatcher it is given as it is.
 */
class MainDispatcher(@JvmField val delegate: CoroutineDispatcher)
