/*
 * Bindings for the pay button and for the card-list and cart screens. The pay button inflates a
 * merge layout into a ConstraintLayout it is given, and that layout becomes its root. The two
 * screen bindings wrap a view that already exists and find its children by id with requireChild.
 * The cart binding nests a TotalBinding built from the total row's own subviews.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bindings.requireChild
import com.yandex.pay.base.presentation.views.buttons.BackButtonView
import com.yandex.pay.base.presentation.views.buttons.BottomBarView
import com.yandex.pay.base.presentation.views.buttons.MainButton
import com.yandex.pay.base.presentation.ypaybutton.plus.YandexPlusPointsView
import io.fitbase.jfoursevenfoursevennine.R

class YpayViewPayButtonBinding(
    private val rootView: ConstraintLayout,
    val ypayText: TextView,
    val ypayLogo: ImageView,
    val ypayAvatar: ImageView,
    val ypayCardNumber: TextView,
    val ypayError: TextView,
    val ypayLoader: ProgressBar,
    val ypayPlusText: YandexPlusPointsView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /** Inflates the merge layout into [parent], which becomes the root, at least a button tall. */
        fun inflate(inflater: LayoutInflater, parent: ConstraintLayout): YpayViewPayButtonBinding {
            // With a parent and no attachToRoot argument, the inflated children are added straight
            // into parent, as a merge layout requires, which is why parent and not a returned view
            // serves as the root below.
            inflater.inflate(R.layout.ypay_view_pay_button, parent)
            // minHeight is only a floor, so content taller than the button-height dimension can
            // still make the view grow.
            parent.minHeight = parent.resources.getDimensionPixelSize(R.dimen.ypay_button_height)
            return YpayViewPayButtonBinding(
                parent, parent.requireChild(R.id.ypay_text), parent.requireChild(R.id.ypay_logo),
                parent.requireChild(R.id.ypay_avatar), parent.requireChild(R.id.ypay_card_number),
                parent.requireChild(R.id.ypay_error), parent.requireChild(R.id.ypay_loader),
                parent.requireChild(R.id.ypay_plus_text),
            )
        }
    }
}

class CardListBinding(
    private val rootView: View,
    val back: BackButtonView,
    val recycler: RecyclerView,
    val bottomBar: BottomBarView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * bind only wraps an already inflated view and does not inflate anything.
         */
        fun bind(view: View) = CardListBinding(
            view, view.requireChild(R.id.back), view.requireChild(R.id.recycler), view.requireChild(R.id.bottom_bar),
        )
    }
}

/** The label and value of a total line. */
class TotalBinding(private val rootView: View, val label: View, val value: View) : ViewBinding {
    override fun getRoot() = rootView
}

class CartBinding(
    private val rootView: View,
    val title: TextView,
    val recycler: RecyclerView,
    val total: TotalBinding,
    val mainButton: MainButton,
    val secondaryButton: View,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun bind(view: View): CartBinding {
            // The label and value views are looked up from the total row, not from the screen
            // root.
            val total: View = view.requireChild(R.id.total)
            return CartBinding(
                view, view.requireChild(R.id.title), view.requireChild(R.id.recycler),
                TotalBinding(total, total.requireChild(R.id.label), total.requireChild(R.id.value)),
                view.requireChild(R.id.main_button), view.requireChild(R.id.secondary_button),
            )
        }
    }
}
