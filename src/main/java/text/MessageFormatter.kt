package text

/** toString helpers of the summary-row state. */
object MessageFormatter {
    /** The summary state's name: 1 content, 2 loading total. */
    @JvmStatic
    fun nameOf(summaryState: Int): String = when (summaryState) {
        1 -> "CONTENT"
        2 -> "LOADING_TOTAL"
        else -> "null"
    }

    @JvmStatic
    fun finish(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()
}
