package merchants

import continuations.PaymentRepository
import pay.cart.Merchant

/** The merchant of the order being paid. */
class MerchantRepository(private val payments: PaymentRepository) {
    suspend fun merchant(): Merchant = (payments.cart.value ?: payments.load(null).getOrThrow()).merchant
}
