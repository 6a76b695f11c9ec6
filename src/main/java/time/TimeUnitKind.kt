package time

import kotlin.time.DurationUnit

enum class TimeUnitKind(val unit: DurationUnit) {
    SECONDS(DurationUnit.SECONDS),
    MINUTES(DurationUnit.MINUTES),
}

/** Read by callers that must have the duration support loaded first. */
object DurationSupport {
    @JvmField
    val staticMarker: Int = 0
}
