/*
 * Two view bindings that only hold views already found elsewhere: a ConstraintLayout with a
 * payment-method carousel, and a FrameLayout with a split view.
 */
package ri

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.yandex.pay.core.widgets.payments.CarouselPaymentMethodsView
import com.yandex.pay.feature.splitview.SplitView

/**
 * Nothing here inflates or looks up views.
 */
class PaymentSplitItemsBinding(private val rootView: ConstraintLayout, val carousel: CarouselPaymentMethodsView) :
    ViewBinding {
    override fun getRoot() = rootView
}

class PaymentSplitViewBinding(private val rootView: FrameLayout, val splitView: SplitView) : ViewBinding {
    override fun getRoot() = rootView
}
