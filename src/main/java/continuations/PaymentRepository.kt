package continuations

import data.PaymentDataSource
import data.toCartInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pay.cart.CartInfo

/** The order being paid (merchant, total, rows), loaded from the backend. */
class PaymentRepository(private val dataSource: PaymentDataSource) {
    private val state = MutableStateFlow<CartInfo?>(null)

    /** The last order loaded, null before the first load. */
    val cart: StateFlow<CartInfo?> = state.asStateFlow()

    /** Loads the order again and keeps it; [params] are not used. */
    @JvmName("load") // Java resume frames call it by this name
    suspend fun load(params: Any?): Result<CartInfo> =
        runCatching { dataSource.cart().toCartInfo() }.onSuccess { state.value = it }
}
