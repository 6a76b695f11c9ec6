package scopes

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** Keys of the app-wide scopes in ScopeRegistry. */
object ScopeKeys {
    @JvmField
    val main: CoroutineContext = Dispatchers.Main.immediate
}
