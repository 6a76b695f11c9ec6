/*
 * Starts a coroutine on a scope from a default-argument mask, using an empty context and the
 * default start wherever the mask asks for them.
 */
package launchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * For example, defaults 2 with start 1 still launches DEFAULT, while defaults 0 with start 1
 * launches LAZY.
 */
object CoroutineLauncher {
    /** `launch` with Kotlin's default-argument mask: bit 1 leaves out [context], bit 2 [start]. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        scope.launch(
            if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (defaults and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start],
            block,
        )
}
