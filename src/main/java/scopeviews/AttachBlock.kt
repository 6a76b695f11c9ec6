package scopeviews

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine started on attach: runs the view's attached work. [completion] is unused: launch starts it. */
class AttachBlock(private val view: ScopeAware, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = view.onAttached(scope)
}
