package payment.token

object ToStringHelper {
    /** The data-class style text: prefix, value, closing char. */
    @JvmStatic
    fun wrap(prefix: String, value: String?, close: Char): String = prefix + value + close

    /** Appends the last value and the closing char, then gives the text. */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Any?, close: Char): String =
        builder.append(value).append(close).toString()
}
