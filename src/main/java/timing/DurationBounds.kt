package timing

/** The shortest and longest allowed duration, in milliseconds. */
class DurationBounds(val min: Long, val max: Long)
