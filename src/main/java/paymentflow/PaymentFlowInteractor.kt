/*
 * Pays in one step by reading the default card and the loaded order and sending them to checkout.
 * Only the default-card use case, the checkout source and the order repository are used. The other
 * constructor arguments are not read here.
 */
package paymentflow

import cards.CardsRepository
import cards.GetDefaultCardUseCase
import config.ConfigProvider
import continuations.PaymentRepository
import data.CheckoutDataSource
import data.checkoutRequest
import dispatchers.CoroutineDispatchers
import merchants.MerchantRepository
import payment.token.PaymentSuccess
import usersettings.UserSettingsRepository

/** Pays the order with the default card in one step, without a payer contact. */
class PaymentFlowInteractor(
    dispatchers: CoroutineDispatchers,
    private val defaultCard: GetDefaultCardUseCase,
    settings: UserSettingsRepository,
    private val checkout: CheckoutDataSource,
    private val orders: PaymentRepository,
    merchants: MerchantRepository,
    cards: CardsRepository,
    config: ConfigProvider,
) {
    /**
     * Throws IllegalStateException when there is no default card. The order load rethrows its
     * failure through getOrThrow, so either failure leaves checkout uncalled.
     */
    suspend fun pay(): PaymentSuccess {
        val card = checkNotNull(defaultCard(Unit)) { "no bound card to pay with" }
        return checkout.checkout(checkoutRequest(card.id, orders.load(null).getOrThrow(), null))
    }
}
