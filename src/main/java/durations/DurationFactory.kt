package durations

import kotlin.time.toDuration
import time.TimeUnitKind

object DurationFactory {
    /** [amount] of [unit], in milliseconds. */
    @JvmStatic
    fun of(amount: Int, unit: TimeUnitKind): Long = amount.toDuration(unit.unit).inWholeMilliseconds
}
