package text

object NumberParsing {
    /** The value of a string of plain digits (any length), or null for anything else. */
    @JvmStatic
    fun toNumberOrNull(value: String): Any? =
        if (value.isNotEmpty() && value.all { it in '0'..'9' }) value.toBigInteger() else null
}
