package analytics

import tracking.EventDescriptor

/** Reports the sign-in screen's analytics events. */
fun interface MetricaTracker {
    fun report(event: EventDescriptor)
}
