/*
 * Maps between int codes and the names of two enums, each kept as an ordered name array. Code 0
 * stands for null: nameOf rejects it through checkNotNull, and paymentMethodTypeToString prints it
 * as "null".
 */
package payment.token

/** Enums stored as int codes: 0 is null, code n is the constant with ordinal n - 1. */
object UnboxedEnums {
    private val paymentMethodTypes = arrayOf("Card")
    private val lineItemTypes = arrayOf("Product", "Shipping", "Discount", "Gift")

    @JvmStatic
    fun checkNotNull(code: Int, name: String) {
        if (code == 0) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    @JvmStatic
    fun lineItemTypeName(code: Int): String = nameOf(lineItemTypes, code)

    @JvmStatic
    fun paymentMethodTypeName(code: Int): String = nameOf(paymentMethodTypes, code)

    /**
     * Codes out of range give "null" instead of throwing. For example, code 2 reads index 1 of a
     * one-entry array and gets null.
     */
    @JvmStatic
    fun paymentMethodTypeToString(code: Int): String = paymentMethodTypes.getOrNull(code - 1) ?: "null"

    fun lineItemTypeCode(name: String): Int = codeOf(lineItemTypes, name)

    fun paymentMethodTypeCode(name: String): Int = codeOf(paymentMethodTypes, name)

    internal fun nameOf(names: Array<String>, code: Int): String {
        checkNotNull(code, "value")
        // A code above the array size, or below zero, throws an index error.
        return names[code - 1]
    }

    internal fun codeOf(names: Array<String>, name: String): Int {
        val index = names.indexOf(name)
        require(index >= 0) { "No enum constant $name" }
        // For example, "Shipping" is at index 1, so its code is 2.
        return index + 1
    }
}
