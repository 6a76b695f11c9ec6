/*
 * Maps 1-based analytics codes to names; for example, code 2 gives themeName "dark" and sizeName
 * "small". checkValue rejects 0 with a NullPointerException. An out-of-range code throws
 * IndexOutOfBoundsException from the list lookup.
 */
package button

/** Names of the pay button's analytics codes (1-based; 0 means none). */
object ButtonParams {
    private val themes = listOf("light", "dark")
    private val sizes = listOf("min", "small", "medium", "large", "max")
    private val types = listOf("unauthorized", "card", "authorized", "authorized_card", "loading", "error")

    @JvmStatic
    fun checkValue(value: Int, name: String) {
        if (value == 0) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    @JvmStatic
    fun themeName(code: Int): String = themes[code - 1]

    @JvmStatic
    fun sizeName(code: Int): String = sizes[code - 1]

    @JvmStatic
    fun typeName(code: Int): String = types[code - 1]
}
