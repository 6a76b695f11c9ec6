package continuations

import data.PaymentDataSource
import data.toCartInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pay.cart.CartInfo
import sq.k_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The order being paid (merchant, total, rows), loaded from the backend. */
class PaymentRepository(private val dataSource: PaymentDataSource) {
    private val state = MutableStateFlow<CartInfo?>(null)

    /** The last order loaded, null before the first load. */
    val cart: StateFlow<CartInfo?> = state.asStateFlow()

    /** Loads the order again and keeps it; [params] are not used. */
    @JvmName("loadOrder")
    @Suppress("UNCHECKED_CAST")
    suspend fun load(params: Any?): Result<CartInfo> =
        suspendCoroutineUninterceptedOrReturn<Any?> { load(params, it) }.let { (if (it is k_2) it.value else it) as Result<CartInfo> }

    /**
     * The load's resume frame is a CallContinuation: the frame resumed after the load finished
     * calls here again marked with the sign bit, and gets back the result it saved.
     */
    @JvmName("load")
    fun load(params: Any?, continuation: Continuation<Any?>): Any? {
        if (continuation is CallContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label = continuation.label and Int.MAX_VALUE
            return continuation.result
        }
        val fetch: suspend () -> Result<CartInfo> = { runCatching { dataSource.cart().toCartInfo() }.onSuccess { state.value = it } }
        return fetch.startCoroutineUninterceptedOrReturn(CallContinuation(this, continuation))
    }
}
