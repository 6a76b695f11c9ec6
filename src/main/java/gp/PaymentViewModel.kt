package gp

import app.analytics.events.PayEvent
import billing.contact.ContactsComponent
import cards.GetCardsUseCase
import checkout.TokenCheckoutInteractor
import io.fitbase.jfoursevenfoursevennine.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import metrica.Metrica
import navigation.Navigator
import nm.BaseViewModel
import payment.token.Cancelled
import paymentdetails.TokenPayment
import tokenflow.TokenFinishHandler
import tokenresults.TokenRequest
import xk.PaymentFlowHandler
import xk.PaymentRouter

/** What the payment screen shows; [paying] while the checkout runs. */
data class PaymentUiState(
    val merchantName: String? = null,
    val amount: String? = null,
    val currency: String? = null,
    val cardTitle: String? = null,
    val paying: Boolean = false,
)

/** When the payment screen was opened, and whether its load time was reported. */
class PaymentTimer(@JvmField val reporter: Metrica) {
    @JvmField var startTime: Long = System.currentTimeMillis()
    @JvmField var reported: Boolean = false
}

/** Pays the loaded order with its card and ends the flow with the token; a failed checkout opens the error screen. */
class PaymentViewModel(
    private val interactor: TokenCheckoutInteractor,
    private val router: Navigator,
    private val finishHandler: TokenFinishHandler,
    private val metrica: Metrica,
    private val contacts: ContactsComponent,
) : BaseViewModel(PaymentUiState()), PaymentRouter, PaymentFlowHandler {
    @JvmField val timer = PaymentTimer(metrica)

    init {
        launch { interactor.payment.filterNotNull().collect { payment -> reduce { (it as PaymentUiState).shown(payment) } } }
    }

    override fun onPayClicked() {
        if ((stateFlow.value as PaymentUiState).paying) return
        reduce { (it as PaymentUiState).copy(paying = true) }
        launch {
            // Contact fields the merchant requires and the selected contact lacks are asked for first.
            if (contacts.lacksRequiredFields()) {
                reduce { (it as PaymentUiState).copy(paying = false) }
                return@launch router.navigateLocal(R.id.billing_contacts_graph, null, null)
            }
            val cardId = interactor.payment.value?.details?.id
            runCatching { interactor.checkout(TokenRequest(cardId), contacts.payer()) }
                .onSuccess { finishHandler.finish(it) }
                .onFailure { error ->
                    interactor.lastError = error
                    metrica.report(PayEvent(error.message ?: error.toString()))
                    reduce { (it as PaymentUiState).copy(paying = false) }
                    router.navigateLocal(R.id.ypay_payment_result_error_fragment, null, null)
                }
        }
    }

    override fun onCloseClicked() = finishHandler.finish(Cancelled.INSTANCE)

    override fun onBackClicked() = router.navigateUp()

    private fun PaymentUiState.shown(payment: TokenPayment) = copy(
        merchantName = payment.order.merchantName,
        amount = payment.order.price.value,
        currency = payment.order.price.currency.name,
        cardTitle = payment.details?.title,
    )
}

/** Reloads the payment when the user's cards change (a card bound on the way), so the screen shows the new card. */
class EventViewModel(private val getCards: GetCardsUseCase, private val interactor: TokenCheckoutInteractor) : BaseViewModel(null) {
    private var observing: Job? = null

    fun observe() {
        if (observing != null) return
        observing = launch { getCards().drop(1).collect { runCatching { interactor.loadPayment() } } }
    }
}
