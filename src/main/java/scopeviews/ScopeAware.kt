package scopeviews

import kotlinx.coroutines.CoroutineScope

/** A view with work to run while it is attached; [scope] is cancelled when the view detaches. */
interface ScopeAware {
    suspend fun onAttached(scope: CoroutineScope)
}
