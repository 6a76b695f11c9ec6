/*
 * Converts the backend's cart into CartInfo, and builds a checkout request from a CartInfo.
 */
package data

import app.contact.PayerInfo
import app.mapper.CurrencyMapper
import pay.cart.Amount
import pay.cart.CartInfo
import pay.cart.DiscountItem
import pay.cart.GiftItem
import pay.cart.Merchant
import pay.cart.PlusPoints
import pay.cart.ProductItem
import pay.cart.Quantity
import pay.cart.ShippingItem

/**
 * Every item takes the cart's currency. Product names default to empty, while shipping and
 * discount names are passed on as they are.
 */
fun CartDto.toCartInfo(): CartInfo = CartInfo(
    currency, Amount(amount), Merchant(merchant), plusPoints?.let(::PlusPoints),
    items.map {
        // An unknown item type throws, which fails the conversion of the whole cart, not just that
        // item.
        when (it.type) {
            "product" -> ProductItem(it.name.orEmpty(), Amount(it.amount), currency, it.quantity?.let(::Quantity))
            "shipping" -> ShippingItem(it.name, Amount(it.amount), currency)
            "discount" -> DiscountItem(it.name, Amount(it.amount), currency)
            "gift" -> GiftItem(Amount(it.amount), currency)
            else -> throw IllegalArgumentException("unknown cart item type ${it.type}")
        }
    },
)

/** The checkout of [cart]'s total with the card [cardId]. */
fun checkoutRequest(cardId: String, cart: CartInfo, payer: PayerInfo?) =
    CheckoutRequest(cardId, cart.amount.value, CurrencyMapper.toCurrency(cart.currencyCode).name, payer)
