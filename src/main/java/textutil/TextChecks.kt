/*
 * True for null, empty or whitespace-only text, so "  " gives true.
 */
package textutil

object TextChecks {
    fun isBlankValue(value: String?): Boolean = value.isNullOrBlank()
}
