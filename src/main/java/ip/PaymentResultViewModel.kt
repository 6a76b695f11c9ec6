package ip

import checkout.TokenCheckoutInteractor
import com.google.android.material.snackbar.Snackbar
import io.fitbase.jfoursevenfoursevennine.R
import nm.BaseViewModel

/** One row of the error list: a title resource and what went wrong. */
data class PaymentErrorItem(val title: Int, val message: String?)

/** A snackbar with the string [message] for [duration] (a Snackbar length). */
data class PaymentResultSideEffect(val message: Int, val duration: Int)

/** The payment error screen: shows the last failure of the flow and says so in a snackbar once. */
class PaymentResultViewModel(private val interactor: TokenCheckoutInteractor) : BaseViewModel(null) {
    init {
        postSideEffect(PaymentResultSideEffect(R.string.ypay_payment_error_snackbar, Snackbar.LENGTH_LONG))
    }

    fun provideErrorItem(): List<PaymentErrorItem> =
        listOf(PaymentErrorItem(R.string.ypay_payment_error_title, interactor.lastError?.let { it.message ?: it.toString() }))
}
