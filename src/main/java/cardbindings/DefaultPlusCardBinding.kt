/*
 * Wraps an already inflated plus-card view so its logo, button, button text, cashback badge,
 * subline text and radio accessory can be reached as typed fields. bind is the only builder shown,
 * and getRoot hands back the view it was given.
 */
package cardbindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import bindings.requireChild
import com.yandex.pay.core.widgets.CashbackBadgeView
import io.fitbase.jfoursevenfoursevennine.R

class DefaultPlusCardBinding(
    private val rootView: View,
    val ypayCardPlusLogo: ImageView,
    val ypayPlusCardButton: View,
    val ypayCardPlusButtonText: TextView,
    val ypayCashbackBadge: CashbackBadgeView,
    val ypayPlusCardSublineText: TextView,
    val ypayPlusCardRadioAccessoryState: ImageView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * bind takes no inflater, so the caller must pass a view whose layout holds all six ids.
         * The arguments must stay in the constructor's order.
         */
        fun bind(view: View) = DefaultPlusCardBinding(
            view,
            view.requireChild(R.id.ypay_card_plus_logo),
            view.requireChild(R.id.ypay_plus_card_button),
            view.requireChild(R.id.ypay_card_plus_button_text),
            view.requireChild(R.id.ypay_cashback_badge),
            view.requireChild(R.id.ypay_plus_card_subline_text),
            view.requireChild(R.id.ypay_plus_card_radio_accessory_state),
        )
    }
}
