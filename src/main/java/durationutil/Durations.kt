package durationutil

import java.util.concurrent.TimeUnit

/** An elapsed time in nanoseconds as the analytics durations give it: whole milliseconds. */
fun toEventDuration(elapsed: Long): Long = TimeUnit.NANOSECONDS.toMillis(elapsed)
