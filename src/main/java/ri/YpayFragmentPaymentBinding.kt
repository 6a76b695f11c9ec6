/*
 * Binds an already inflated payment fragment view by finding, by id, its close button, its
 * merchant, amount and card texts, its split container and its payment button; bind is the only
 * factory, and it does not inflate.
 */
package ri

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.fitbase.jfoursevenfoursevennine.R
import wk.PaymentButton

/** Binding of ypay_fragment_payment. */
class YpayFragmentPaymentBinding(
    private val rootView: View,
    @JvmField val ypayPaymentClose: Button,
    @JvmField val ypayPaymentMerchant: TextView,
    @JvmField val ypayPaymentAmount: TextView,
    @JvmField val ypayPaymentCard: TextView,
    @JvmField val ypayPaymentSplit: ViewGroup,
    @JvmField val paymentButton: PaymentButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws IllegalArgumentException when an id is missing, and a view of the
         * wrong type fails the field's cast, so a mismatched layout fails here rather than later;
         * it needs API 28.
         */
        @JvmStatic
        fun bind(view: View) = YpayFragmentPaymentBinding(
            view,
            view.requireViewById(R.id.ypay_payment_close),
            view.requireViewById(R.id.ypay_payment_merchant),
            view.requireViewById(R.id.ypay_payment_amount),
            view.requireViewById(R.id.ypay_payment_card),
            view.requireViewById(R.id.ypay_payment_split),
            view.requireViewById(R.id.payment_button),
        )
    }
}
