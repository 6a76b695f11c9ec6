/*
 * Static wrappers over Kotlin's String replace and trim, for Java callers.
 */
package text

object StringExtensions {
    @JvmStatic
    fun replace(value: String, old: String, new: String): String = value.replace(old, new)

    @JvmStatic
    fun trim(value: String): CharSequence = value.trim()
}
