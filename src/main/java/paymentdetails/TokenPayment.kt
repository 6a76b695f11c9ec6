package paymentdetails

import app.model.PaymentCard
import currency.CurrencyCode
import pay.cart.CartInfo

/** What the token payment screens show: the order and the card it would be paid with. */
class TokenPayment(@JvmField val order: Order, @JvmField val details: PaymentCard?) {
    class Order(@JvmField val merchantName: String?, @JvmField val price: Price)

    /** [value] is the total in major units as a decimal string. */
    class Price(@JvmField val value: String, @JvmField val currency: CurrencyCode)

    companion object {
        fun of(cart: CartInfo, card: PaymentCard?) =
            TokenPayment(Order(cart.merchant?.name, Price(cart.amount.value, cart.currencyCode)), card)
    }
}
