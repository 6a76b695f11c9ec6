/*
 * The loading starts as soon as the view model is built. Its state is a bare message that stays
 * null until a load fails, and the splash fragment shows that message.
 */
package jp

import checkout.TokenCheckoutInteractor
import io.fitbase.jfoursevenfoursevennine.R
import kotlinx.coroutines.launch
import navigation.Navigator
import nm.BaseViewModel
import payment.token.Failure
import ru.cloudpayments.sdk.R as SdkR
import t3.c0_2
import tokenflow.TokenFinishHandler
import variants.VariantScreensProvider

/** Loads the order and card, then replaces the splash by the session's payment screen; a failed load ends the flow with a Failure. */
class SplashViewModel(
    private val interactor: TokenCheckoutInteractor,
    private val router: Navigator,
    private val variants: VariantScreensProvider,
    private val finishHandler: TokenFinishHandler,
) : BaseViewModel(null) {
    init {
        launch {
            // Only the success of loadPayment counts here; its returned value is not used.
            runCatching { interactor.loadPayment() }
                .onSuccess { router.navigateLocal(variants.paymentGraphId, null, POP_SPLASH) }
                .onFailure { error ->
                    val message = error.message ?: error.toString()
                    // Stored so the payment error screen's view model can list it later.
                    interactor.lastError = error
                    reduce { message }
                    // The finish handler gets the same message text that the splash shows.
                    finishHandler.finish(Failure(message))
                }
        }
    }

    private companion object {
        val POP_SPLASH = c0_2(
            false, false, SdkR.id.splash_graph, true, false,
            R.animator.ypay_slide_in_to_left, R.animator.ypay_slide_out_to_left,
            R.animator.ypay_slide_in_to_right, R.animator.ypay_slide_out_to_right,
        )
    }
}
