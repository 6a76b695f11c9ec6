package variants

import payment.token.HiddenConfig
import ru.cloudpayments.sdk.R

/** Picks the payment screen variant by the session's payment-screen experiment. */
class VariantScreensProvider(private val hiddenConfig: HiddenConfig?) {
    /** The graph of the payment screen: the one-button one for the OneButton experiment (code 2). */
    val paymentGraphId: Int
        get() = if (hiddenConfig?.screenExperiment == 2) R.id.token_one_button_payment_graph else R.id.token_payment_graph
}
