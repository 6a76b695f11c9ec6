package cardinput

import facades.ExpirationDateParser
import validation.ValidationFacade

/**
 * The typed card of a card form (the add-card sheet's and the binding screens'): digits only, a field is judged once
 * left or read, and whether a typed number or expiry is complete. [store] puts the changed data into the form's
 * state and gives back what the state then holds.
 */
class CardFields(
    private val validationFacade: ValidationFacade,
    private val parser: ExpirationDateParser,
    private val store: ((CardInputData) -> CardInputData) -> CardInputData,
) {
    private val touched = mutableSetOf<CardField>()

    /** Whether the number is complete: 16 digits (or its network's length when shorter) passing the Luhn check. */
    fun onNumberChanged(text: String): Boolean = edit { copy(number = text.filter(Char::isDigit).take(19)) }.isNumberComplete

    /** Whether the expiry is complete and without error. */
    fun onExpiryChanged(text: String): Boolean {
        val data = edit { copy(expiry = parser.parse(text)) }
        return data.expiry.length == 4 && data.errors[CardField.EXPIRY] == null
    }

    fun onCvvChanged(text: String) {
        edit { copy(cvv = text.filter(Char::isDigit).take(4)) }
    }

    /** A field left by the user is judged even if incomplete. */
    fun onFieldFocusLost(field: CardField) {
        touched += field
        edit { this }
    }

    fun clearNumber() {
        touched -= CardField.NUMBER
        edit { copy(number = "") }
    }

    fun onCardRead(number: String, expiry: String) {
        touched += setOf(CardField.NUMBER, CardField.EXPIRY)
        edit { copy(number = number, expiry = expiry) }
    }

    private fun edit(change: CardInputData.() -> CardInputData): CardInputData = store { validationFacade.validate(it.change(), touched) }
}
