package com.facebook.react.views.text

/** String helpers of the toString and deep-link code. */
object z_2 {
    @JvmStatic
    fun h(first: String, second: String): String = first + second

    /** Appends [value] and [end] to [builder] and returns the whole text. */
    @JvmStatic
    fun k(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()

    /** Fails with a NullPointerException when [value] is missing. */
    @JvmStatic
    fun p(value: Any?) {
        requireNotNull(value)
    }
}
