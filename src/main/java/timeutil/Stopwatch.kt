package timeutil

/** Measures from its start; [elapsed] in nanoseconds. */
class Stopwatch(private val start: Long) {
    fun elapsed(): Long = System.nanoTime() - start
}

fun startStopwatch() = Stopwatch(System.nanoTime())
