package facades

import android.graphics.drawable.Drawable

/** Groups the digits of a card number in fours: "4111 1111 1111 1111". */
class CardNumberFormatter {
    fun format(digits: String): String = digits.chunked(4).joinToString(" ")
}

/** Shows an MMYY expiry as "MM/YY". */
class ExpirationDateFormatter {
    fun format(expiry: String): String = if (expiry.length > 2) expiry.substring(0, 2) + "/" + expiry.substring(2) else expiry
}

/** Reads the digits of a typed expiry ("12 / 28", "1228") as MMYY, at most 4 digits. */
class ExpirationDateParser {
    fun parse(text: String): String = text.filter(Char::isDigit).take(4)
}

/** Remote images of the screens: loads an image URL into a drawable, null when it can't. */
fun interface NetworkImageFacade {
    suspend fun load(url: String): Drawable?
}
