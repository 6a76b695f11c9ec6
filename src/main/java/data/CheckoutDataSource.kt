package data

import kotlinx.serialization.json.Json
import pay.network.HttpMethod
import pay.network.JsonRequest
import pay.network.RequestHandler
import pay.network.fetch
import payment.token.CardNetwork
import payment.token.MerchantName
import payment.token.PaymentSuccess
import payment.token.PaymentToken

/** The backend's checkout: pays the order with a card and gives the payment token. */
class CheckoutDataSource(private val handler: RequestHandler) {
    suspend fun checkout(request: CheckoutRequest): PaymentSuccess {
        val response = handler.fetch(
            JsonRequest("checkout", HttpMethod.POST, "checkout", Json.encodeToJsonElement(CheckoutRequest.serializer(), request)),
            CheckoutResponse.serializer(),
        )
        val network = CardNetwork.values().firstOrNull { it.name == response.network } ?: CardNetwork.UNKNOWN
        val contact = request.payer?.let { it.email ?: it.phone ?: it.name }
        // Payment method type 1 is Card, the only one.
        return PaymentSuccess(PaymentToken(response.token), 1, response.lastFourDigits, network, contact?.let(::MerchantName))
    }
}
