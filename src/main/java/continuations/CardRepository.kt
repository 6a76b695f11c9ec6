/*
 * Loads one card's details from PaymentDataSource as a Result, driving the suspend call through a
 * hand-written continuation frame. The suspend load hands its continuation to the two-argument
 * load. That load starts the fetch with an ObserveContinuation wrapping the caller's continuation.
 * Before the cast, a value boxed as k_2 is unwrapped.
 */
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
import sq.k_2
import store.StoreRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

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
    @JvmName("loadDetails")
    @Suppress("UNCHECKED_CAST")
    suspend fun load(params: Any?): Result<CardDetails> =
        suspendCoroutineUninterceptedOrReturn<Any?> { load(params, it) }.let { (if (it is k_2) it.value else it) as Result<CardDetails> }

    /** As PaymentRepository.load, with an ObserveContinuation as the resume frame. */
    @JvmName("load")
    fun load(params: Any?, continuation: Continuation<Any?>): Any? {
        // Re-entry case: a frame whose label has the sign bit set clears that bit and returns the
        // result it stored, so the fetch is not run again.
        if (continuation is ObserveContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label = continuation.label and Int.MAX_VALUE
            return continuation.result
        }
        // Errors from the data source or the mapper become a failed Result, not a thrown
        // exception. The CardId cast also runs inside runCatching, so a params value of another
        // type gives a failed Result too.
        val fetch: suspend () -> Result<CardDetails> = { runCatching { CardDetailsMapper.toCardDetails(dataSource.cardDetails((params as CardId).value)) } }
        // Returns COROUTINE_SUSPENDED if the fetch suspends, otherwise its Result at once.
        return fetch.startCoroutineUninterceptedOrReturn(ObserveContinuation(this, continuation))
    }
}
