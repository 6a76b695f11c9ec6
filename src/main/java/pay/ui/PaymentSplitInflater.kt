/*
 * Builds the view binding for one of two payment split list items, chosen by mode, and wires the
 * three given callbacks into the inflated widget. As a function of inflater and parent, it
 * inflates the layout and looks up the required child view. It then wraps the root and the child
 * in the matching binding class and assigns the callbacks.
 */
package pay.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.yandex.pay.core.widgets.payments.CarouselPaymentMethodsView
import com.yandex.pay.feature.splitview.SplitView
import io.fitbase.jfoursevenfoursevennine.R
import ri.PaymentSplitItemsBinding
import ri.PaymentSplitViewBinding
import android.widget.FrameLayout

// mode 0 inflates the card carousel item, any other mode the split view item
class PaymentSplitInflater(
    val mode: Int,
    val onPlusItemClick: (Any?) -> Unit,
    val onCardClick: (Any?) -> Unit,
    val onNewCardClick: () -> Unit
) : Function2<LayoutInflater, ViewGroup, ViewBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        when (mode) {
            0 -> {
                // Passing false for attach keeps the view detached, so the parent only supplies
                // layout params and the caller attaches the view.
                val view = inflater.inflate(R.layout.ypay_item_payment_split_items, parent, false)
                // If the child view is missing, this throws NullPointerException with the resource
                // name of the missing ID.
                val carouselView = view.findViewById<CarouselPaymentMethodsView>(R.id.ypay_carousel_items)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources
                                .getResourceName(R.id.ypay_carousel_items)
                        )
                    )
                // The layout's root must be a ConstraintLayout here, and a FrameLayout in the
                // other branch, or the cast throws.
                val binding = PaymentSplitItemsBinding(view as ConstraintLayout, carouselView)
                carouselView.apply {
                    // In this branch onNewCardClick drives the first action, onPlusItemClick the
                    // second and onCardClick the third.
                    onFirstActionClick = onNewCardClick
                    onSecondActionClick = onPlusItemClick
                    onThirdActionClick = onCardClick
                }
                return binding
            }
            else -> {
                val view = inflater.inflate(R.layout.ypay_item_payment_split_splitview, parent, false)
                val splitView = view.findViewById<SplitView>(R.id.ypay_split_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources
                                .getResourceName(R.id.ypay_split_view)
                        )
                    )
                val binding = PaymentSplitViewBinding(view as FrameLayout, splitView)
                splitView.apply {
                    // In this branch onPlusItemClick handles plan changes, onCardClick handles
                    // enabling and onNewCardClick handles split info.
                    setupPlanChangingHandler(onPlusItemClick)
                    setupEnablingHandler(onCardClick)
                    setupSplitInfoHandler(onNewCardClick)
                }
                return binding
            }
        }
    }
}
