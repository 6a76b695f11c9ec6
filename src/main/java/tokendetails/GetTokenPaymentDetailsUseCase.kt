package tokendetails

import continuations.PaymentRepository
import pay.cart.CartInfo

/** Loads the order the token payment screens show. */
class GetTokenPaymentDetailsUseCase(private val payments: PaymentRepository) {
    suspend operator fun invoke(unit: Unit): Result<CartInfo> = payments.load(null)
}
