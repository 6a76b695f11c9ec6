/*
 * Packs three flow collectors into one class, chosen by kind, with the untyped fields cast at emit
 * time to what that kind expects. Kind 0 is built by StateCollectingLambda and turns each user
 * details value into a reducer call on the store. The second constructor always gives kind 2 and
 * computes the context's thread context elements once, at construction. The suppressions allow use
 * of kotlinx.coroutines internals such as NULL, withContextUndispatched and threadContextElements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package pay.cardinput2

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import reducers.StateReducer
import store.StoreScope
import summary.SummaryState
import userdetails.UserDetails

/**
 * Collector whose behaviour is chosen by [kind]: 0 hands user details to the store,
 * 1 drops values whose key equals the previous one, 2 emits downstream in a given context.
 */
class FlowCollectorAdapter : FlowCollector<Any?> {
    val kind: Int
    val source: Any
    val secondary: Any
    val extra: Any

    constructor(o: Any, o1: Any, o2: Any, i: Int) {
        kind = i
        source = o
        secondary = o1
        extra = o2
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Each value builds a StateReducer from the view model, the decoded summary and
                // these details. The store scope applies it.
                val userDetails = value as UserDetails
                (source as StoreScope).reduce(
                    StateReducer(secondary as CardInputViewModel, extra as SummaryState, userDetails, 7)
                )
            }
            1 -> {
                val distinctFlow = source as yt.DistinctFlow
                val key = distinctFlow.keySelector.invoke(value)
                val previousKey = secondary as ObjectRef<Any?>
                val previous = previousKey.element
                // NULL marks that nothing has been seen yet, so the first value always passes,
                // even when its key is null. With keys A, A, B, the first A is emitted, the second
                // is dropped, and B is emitted. Equality is decided by areEquivalent, not by ==.
                if (previous === NULL || !(distinctFlow.areEquivalent.invoke(previous, key) as Boolean)) {
                    previousKey.element = key
                    (extra as FlowCollector<Any?>).emit(value)
                }
            }
            else -> withContextUndispatched(
                source as CoroutineContext,
                value,
                secondary,
                extra as suspend (Any?) -> Unit
            )
        }
    }

    /**
     * Forwards emits to h inside context b.
     */
    constructor(h: FlowCollector<Any?>, b: CoroutineContext) {
        kind = 2
        source = b
        secondary = threadContextElements(b)
        val emitRef: suspend (Any?) -> Unit = { h.emit(it) }
        extra = emitRef
    }
}
