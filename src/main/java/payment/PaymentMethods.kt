package payment

import model.AuthorizedCard
import model.Card
import model.PaymentMethod

object PaymentMethods {
    /** The card [method] pays with, if any. */
    fun cardOf(method: PaymentMethod): Card? = when (method) {
        is Card -> method
        is AuthorizedCard -> method.card
        else -> null
    }
}
