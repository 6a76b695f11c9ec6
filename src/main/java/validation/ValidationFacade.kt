package validation

import app.cardnetwork.CardNetworkDetector
import cardinput.CardField
import cardinput.CardInputData
import java.util.Calendar

/** Checks the typed card: the number by its network's lengths and the Luhn sum, the expiry, the CVV. */
class ValidationFacade(private val detector: CardNetworkDetector) {

    /** [data] with its network and its field errors; a field is judged once complete, once [touched] or once a later field has input. */
    fun validate(data: CardInputData, touched: Set<CardField> = emptySet()): CardInputData {
        val match = detector.detectNetwork(data.number)
        val lengths = match.patternSet.lengths
        val numberComplete = data.number.length >= lengths.last
        val numberValid = data.number.length in lengths && luhn(data.number)
        val expiryComplete = data.expiry.length == 4
        val cvvComplete = data.cvv.length >= match.patternSet.cvvLength
        val errors = buildMap {
            // Input in a later field means the earlier ones were left.
            if ((numberComplete || CardField.NUMBER in touched || data.expiry.isNotEmpty() || data.cvv.isNotEmpty()) && !numberValid) put(CardField.NUMBER, ERROR_NUMBER)
            if (expiryComplete || CardField.EXPIRY in touched || data.cvv.isNotEmpty()) expiryError(data.expiry)?.let { put(CardField.EXPIRY, it) }
            if ((cvvComplete || CardField.CVV in touched) && data.cvv.length != match.patternSet.cvvLength) put(CardField.CVV, ERROR_CVV)
        }
        val isValid = numberValid && expiryComplete && expiryError(data.expiry) == null && data.cvv.length == match.patternSet.cvvLength
        // Complete at 16 digits, or at the length the network issues when it has no 16-digit cards.
        val isNumberComplete = numberValid && data.number.length >= 16.coerceIn(lengths)
        return data.copy(network = match.network, errors = errors, isValid = isValid, isNumberComplete = isNumberComplete)
    }

    /** null for a valid MMYY of this month or later (at most 20 years on). */
    fun expiryError(expiry: String): Int? {
        if (expiry.length != 4 || !expiry.all(Char::isDigit)) return ERROR_EXPIRY
        val month = expiry.substring(0, 2).toInt()
        val year = 2000 + expiry.substring(2).toInt()
        if (month !in 1..12) return ERROR_EXPIRY
        val now = Calendar.getInstance()
        val current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        val value = year * 12 + month
        return when {
            value < current -> ERROR_EXPIRED
            value > current + 20 * 12 -> ERROR_EXPIRY
            else -> null
        }
    }

    fun luhn(number: String): Boolean {
        if (number.isEmpty() || !number.all(Char::isDigit)) return false
        val sum = number.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }

    companion object {
        const val ERROR_NUMBER = 1
        const val ERROR_EXPIRY = 2
        const val ERROR_EXPIRED = 3
        const val ERROR_CVV = 4
    }
}
