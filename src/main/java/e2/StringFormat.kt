package e2

import payment.token.UnboxedEnums

/** Names of the payment-screen experiment, stored as an int code (0 = null). */
object StringFormat {
    private val experiments = arrayOf("Default", "OneButton")

    @JvmStatic
    fun experimentName(code: Int): String = UnboxedEnums.nameOf(experiments, code)

    @JvmStatic
    fun experimentToString(code: Int): String = experiments.getOrNull(code - 1) ?: "null"

    fun experimentCode(name: String): Int = UnboxedEnums.codeOf(experiments, name)
}
