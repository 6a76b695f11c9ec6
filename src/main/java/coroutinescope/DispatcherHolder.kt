/*
 * Exposes Dispatchers.Main as a static field for Java callers.
 */
package coroutinescope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherHolder {
    /** The main-thread dispatcher. */
    @JvmField
    val INSTANCE: CoroutineDispatcher = Dispatchers.Main
}
