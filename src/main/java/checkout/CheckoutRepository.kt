package checkout

import app.dto.ContactInfo
import app.mapper.CardDetailsMapper
import app.mapper.ContactMapper
import app.mapper.CurrencyMapper
import app.mapper.RegionMapper
import data.CheckoutDataSource
import data.PaymentDataSource
import data.checkoutRequest
import data.toCartInfo
import dispatchers.CoroutineDispatchers
import payment.token.PaymentSuccess
import payment.tokens.CardId
import store.StoreRepository

/** Turns the current order into a payment token with the chosen card. */
class CheckoutRepository(
    dispatchers: CoroutineDispatchers,
    store: StoreRepository,
    cardDetailsMapper: CardDetailsMapper,
    private val paymentDataSource: PaymentDataSource,
    private val checkoutDataSource: CheckoutDataSource,
    contactMapper: ContactMapper,
    regionMapper: RegionMapper,
    currencyMapper: CurrencyMapper,
) {
    /** Pays the order's total with [cardId]; [contact] is sent as the payer. */
    suspend fun checkout(cardId: CardId, contact: ContactInfo?): PaymentSuccess {
        val cart = paymentDataSource.cart().toCartInfo()
        return checkoutDataSource.checkout(checkoutRequest(cardId.value, cart, contact?.let(ContactMapper::toPayerInfo)))
    }
}
