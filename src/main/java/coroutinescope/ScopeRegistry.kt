package coroutinescope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The app-wide scopes, one per key; a key is the context (dispatcher) its scope runs on. */
object ScopeRegistry {
    private val holder = ScopeHolder()

    @JvmStatic
    fun current(): ScopeHolder = holder
}

class ScopeHolder internal constructor() {
    private val scopes = HashMap<CoroutineContext, CoroutineScope>()

    /** The scope for [key], made on first use; a failing child doesn't cancel it. */
    @Synchronized
    fun resolve(key: CoroutineContext): Any = scopes.getOrPut(key) { CoroutineScope(SupervisorJob() + key) }
}
