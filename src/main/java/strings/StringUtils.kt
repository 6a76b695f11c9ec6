package strings

object StringUtils {
    /** An 11-digit phone number as "+7 999 123-45-67"; any other text is shown as it is. */
    fun toDisplayText(phone: String): String {
        val d = phone.filter(Char::isDigit)
        if (d.length != 11) return phone
        return "+${d[0]} ${d.substring(1, 4)} ${d.substring(4, 7)}-${d.substring(7, 9)}-${d.substring(9)}"
    }
}
