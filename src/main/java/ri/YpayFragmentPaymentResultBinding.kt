/*
 * Binds an inflated payment-result view by finding, by id, its close button, its back-to-shop
 * button and its list; it does not inflate.
 */
package ri

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.fitbase.jfoursevenfoursevennine.R

/** Binding of ypay_fragment_payment_result. */
class YpayFragmentPaymentResultBinding(
    private val rootView: View,
    @JvmField val ypayClose: Button,
    @JvmField val ypayBackToShopButton: Button,
    @JvmField val recycler: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Fails at once, through requireViewById, when any of the three ids is missing or its view
         * has the wrong type.
         */
        @JvmStatic
        fun bind(view: View) = YpayFragmentPaymentResultBinding(
            view,
            view.requireViewById(R.id.ypay_close),
            view.requireViewById(R.id.ypay_back_to_shop_button),
            view.requireViewById(R.id.recycler),
        )
    }
}
