/*
 * Bindings for list rows. Two of them wrap views that the caller hands in. The contact row
 * inflates its own layout and looks up its three text views by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import bindings.requireChild
import com.yandex.pay.core.widgets.payments.BasePaymentView
import com.yandex.pay.core.widgets.plus.card.DefaultPlusCardView
import io.fitbase.jfoursevenfoursevennine.R

class PaymentMethodsBinding(private val rootView: FrameLayout, val paymentView: BasePaymentView) : ViewBinding {
    override fun getRoot() = rootView
}

class PlusCardBinding(private val rootView: ConstraintLayout, val plusView: DefaultPlusCardView) : ViewBinding {
    override fun getRoot() = rootView
}

class ContactItemBinding(
    private val rootView: View,
    val ypayItemTitle: TextView,
    val ypayItemSubtitle: TextView,
    val ypayItemThirdTitle: TextView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Passing parent with attachToRoot false gives the row layout params from its parent
         * without adding it there, so the caller still has to attach it; each title is then looked
         * up by id with requireChild.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ContactItemBinding {
            val view = inflater.inflate(R.layout.ypay_item_contact, parent, false)
            return ContactItemBinding(
                view, view.requireChild(R.id.ypay_item_title), view.requireChild(R.id.ypay_item_subtitle),
                view.requireChild(R.id.ypay_item_third_title),
            )
        }
    }
}
