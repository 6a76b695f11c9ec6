/*
 * Drops each upstream value whose key is equivalent to the previous value's key. The previous key
 * lives in a ref made inside collect, so each collection starts fresh. The suppressions let it use
 * the coroutines library's internal NULL sentinel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package yt

import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import pay.cardinput2.FlowCollectorAdapter

/**
 * [upstream] without the values whose key ([keySelector]) is equivalent ([areEquivalent]) to the
 * previous one's.
 */
class DistinctFlow(
    private val upstream: Flow<Any?>,
    @JvmField val keySelector: (Any?) -> Any?,
    @JvmField val areEquivalent: (Any?, Any?) -> Boolean,
) : Flow<Any?> {
    /**
     * A new ref per collect keeps separate collectors from sharing a previous key.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The NULL sentinel, not null, marks "no previous key", so a real null key stays distinct
        // from it.
        val previousKey = ObjectRef<Any?>().apply { element = NULL }
        upstream.collect(FlowCollectorAdapter(this, previousKey, collector, 1))
    }
}
