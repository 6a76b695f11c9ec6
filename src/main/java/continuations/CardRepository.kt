package continuations

import app.dto.CardDetails
import app.mapper.CardDetailsMapper
import app.mapper.CurrencyConverterHolder
import app.mapper.CurrencyMapper
import app.mapper.RegionMapper
import data.CheckoutDataSource
import data.PaymentDataSource
import dispatchers.CoroutineDispatchers
import payment.tokens.CardId
import store.StoreRepository

/** The text lines of one bound card, loaded from the backend. */
class CardRepository(
    dispatchers: CoroutineDispatchers,
    store: StoreRepository,
    cardDetailsMapper: CardDetailsMapper,
    private val dataSource: PaymentDataSource,
    currencyConverter: CurrencyConverterHolder,
    checkoutDataSource: CheckoutDataSource,
    currencyMapper: CurrencyMapper,
    regionMapper: RegionMapper,
) {
    /** [params] is the card's CardId. */
    @JvmName("load") // Java resume frames call it by this name
    suspend fun load(params: Any?): Result<CardDetails> = runCatching {
        CardDetailsMapper.toCardDetails(dataSource.cardDetails((params as CardId).value))
    }
}
