package data

import app.contact.PayerInfo
import currency.CurrencyCode
import kotlinx.serialization.Serializable

/** The order being paid, as the backend sends it (GET cart). */
@Serializable
data class CartDto(
    val merchant: String,
    val currency: CurrencyCode,
    val amount: String,
    val plusPoints: String? = null,
    val items: List<CartItemDto> = emptyList(),
)

/** One cart row: type is product, shipping, discount or gift. */
@Serializable
data class CartItemDto(val type: String, val amount: String, val name: String? = null, val quantity: String? = null)

/** What the checkout turns into a payment token (POST checkout). */
@Serializable
data class CheckoutRequest(
    val cardId: String,
    val amount: String,
    val currency: String,
    val payer: PayerInfo? = null,
)

@Serializable
data class CheckoutResponse(val token: String, val lastFourDigits: String? = null, val network: String? = null)
