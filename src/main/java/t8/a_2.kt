package t8

object a_2 {
    /** Whether a system trace is being recorded. */
    @JvmStatic fun i(): Boolean = androidx.tracing.Trace.isEnabled()
}
