/*
 * Hand-written ViewBinding classes for the payment list rows. Each companion inflate inflates its
 * layout without attaching it to the parent, then looks up the child views by id. A missing child
 * therefore fails right at inflation, with its resource name in the message. Bindings that are
 * only a root cast the inflated view to TextView, so those layouts must have a TextView as their
 * root. The aliases at the end give local names to bindings from other packages.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.yandex.pay.core.widgets.view.YandexPlusPointsProgressView
import io.fitbase.jfoursevenfoursevennine.R

/**
 * A cart row: its amount, quantity and label texts under one root view.
 */
class CartItemBinding(
    private val rootView: View,
    val amountText: TextView,
    val quantityText: TextView,
    val labelText: TextView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CartItemBinding {
            // Passing false for attachToRoot means the parent only supplies layout params; the
            // RecyclerView attaches the row itself.
            val view = inflater.inflate(R.layout.ypay_item_cart, parent, false)
            // Each requireChild call throws a NullPointerException naming the id if the layout
            // lacks that child.
            return CartItemBinding(
                view, view.requireChild(R.id.amount_text), view.requireChild(R.id.quantity_text),
                view.requireChild(R.id.label_text),
            )
        }
    }
}

/**
 * A cashback row: the points, description and per-month texts plus the points progress view.
 */
class CashbackBinding(
    private val rootView: View,
    val pointsText: TextView,
    val descriptionText: TextView,
    val perMonthText: TextView,
    val progressView: YandexPlusPointsProgressView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CashbackBinding {
            val view = inflater.inflate(R.layout.ypay_item_cashback, parent, false)
            return CashbackBinding(
                view, view.requireChild(R.id.points_text), view.requireChild(R.id.description_text),
                view.requireChild(R.id.per_month_text), view.requireChild(R.id.progress_view),
            )
        }
    }
}

class HeaderBinding(val title: TextView) : ViewBinding {
    override fun getRoot() = title

    companion object {
        /**
         * The cast throws ClassCastException unless the layout's root is a TextView, which then
         * serves as both root and title.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            HeaderBinding(inflater.inflate(R.layout.ypay_item_header, parent, false) as TextView)
    }
}

class LoyaltyBinding(val loyaltyConditionsText: TextView) : ViewBinding {
    override fun getRoot() = loyaltyConditionsText

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            LoyaltyBinding(inflater.inflate(R.layout.ypay_item_loyalty, parent, false) as TextView)
    }
}

class CardRadioBinding(private val rootView: View, val radioImage: ImageView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CardRadioBinding {
            val view = inflater.inflate(R.layout.ypay_item_card_radio, parent, false)
            // The radio image must be a child of the inflated row, or inflation fails here.
            return CardRadioBinding(view, view.requireChild(R.id.radio_image))
        }
    }
}

class ErrorCodeBinding(val codeText: TextView) : ViewBinding {
    override fun getRoot() = codeText

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            ErrorCodeBinding(inflater.inflate(R.layout.ypay_item_error_code, parent, false) as TextView)
    }
}

/**
 * These aliases let code in this package use short names for bindings declared in the databinding
 * and ri packages.
 */
typealias PaymentMethodsBinding = databinding.PaymentMethodsBinding
typealias PlusBinding = databinding.PlusCardBinding
typealias SplitBinding = ri.PaymentSplitViewBinding
typealias CarouselBinding = ri.PaymentSplitItemsBinding
