/*
 * Makes child coroutine scopes under a parent's Job through a SupervisorJob, and cancels them on
 * request; attach comes first, detach ends the scope.
 */
package scopeutils

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import scopes.LaunchScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

object ScopeUtils {
    /** A child scope of [parent] (a CoroutineScope), cancelled with it or by [detach]. */
    @JvmStatic
    fun attach(parent: Any): coroutinescope.CoroutineScope {
        // Throws ClassCastException unless parent is a kotlinx CoroutineScope.
        val context = (parent as kotlinx.coroutines.CoroutineScope).coroutineContext
        // Cancelling the parent cancels this scope, but a failing child here does not cancel the
        // parent or its siblings.
        return ChildScope(context + SupervisorJob(context[Job]))
    }

    @JvmStatic
    fun detach(scope: coroutinescope.CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    private class ChildScope(override val coroutineContext: CoroutineContext) : LaunchScope
}
