package checkout

import app.dto.ContactInfo
import cards.GetDefaultCardUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import lp.LaunchArgs
import pay.network.HttpMethod
import pay.network.JsonRequest
import pay.network.RequestHandler
import pay.network.send
import payment.token.PaymentSuccess
import payment.tokens.CardId
import paymentdetails.TokenPayment
import tokendetails.GetTokenPaymentDetailsUseCase
import tokenflow.TokenFlow
import tokenresults.TokenRequest

/** The token flow's backend work for the order the activity was launched with. */
class TokenCheckoutInteractor(
    private val requestHandler: RequestHandler,
    private val launchArgs: LaunchArgs,
    private val getPaymentDetails: GetTokenPaymentDetailsUseCase,
    private val getDefaultCard: GetDefaultCardUseCase,
    private val checkoutRepository: CheckoutRepository,
) {
    private val paymentState = MutableStateFlow<TokenPayment?>(null)

    /** The order and card loaded last; null before [loadPayment]. */
    val payment: StateFlow<TokenPayment?> = paymentState.asStateFlow()

    /** The last failure, for the payment error screen. */
    @Volatile
    var lastError: Throwable? = null

    val tokenFlow = TokenFlow()

    private val requestFlow = MutableSharedFlow<TokenRequest>(extraBufferCapacity = 1)

    /** Token requests made with the pay button, in order. */
    val requests: SharedFlow<TokenRequest> get() = requestFlow

    /** Registers the launched order with the backend as the order to pay, then loads it and the card. */
    suspend fun loadPayment(): TokenPayment {
        val order = launchArgs.tokenData ?: error("no token data to pay for")
        val merchant = launchArgs.tokenConfig?.merchantName ?: error("no merchant to pay")
        val cart = buildJsonObject {
            put("merchant", merchant)
            put("currency", order.currencyCode)
            put("items", JsonArray(listOf(buildJsonObject {
                put("type", "product"); put("amount", order.amount); put("name", order.orderId); put("quantity", "1")
            })))
        }
        requestHandler.send(JsonRequest("cart.save", HttpMethod.PUT, "cart", cart))
        val payment = TokenPayment.of(getPaymentDetails(Unit).getOrThrow(), getDefaultCard(Unit))
        paymentState.value = payment
        return payment
    }

    /** Asks for a token with the card of the loaded payment. */
    fun requestToken() {
        requestFlow.tryEmit(TokenRequest(payment.value?.details?.id))
    }

    /** Pays the order with the card of [request], [payer] as the billing contact, and gives the payment token. */
    suspend fun checkout(request: TokenRequest, payer: ContactInfo? = null): PaymentSuccess =
        checkoutRepository.checkout(CardId(request.cardId ?: error("no card to pay with")), payer)
}
