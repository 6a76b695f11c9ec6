/*
 * Keeps only the digit characters of the text, so "+7 (999)" becomes "7999".
 */
package strings

object TextUtils {
    fun digitsOf(text: String): String = text.filter(Char::isDigit)
}
