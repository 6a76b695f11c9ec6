/*
 * Bindings over views that already exist, for the summary, plus-points and small Plus card. None
 * of them inflate anything. Only CashbackBadgeBinding and SmallPlusCardBinding offer a bind
 * factory that looks up children by id. The other two must be built with their child views already
 * found.
 */
package bindings

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.yandex.pay.core.widgets.CashbackBadgeView
import io.fitbase.jfoursevenfoursevennine.R

class PlusPointsBinding(private val rootView: View, val plusText: TextView) : ViewBinding {
    override fun getRoot() = rootView
}

class SummaryItemBinding(
    private val rootView: View,
    val ypayCardItemAccessoryImage: ImageView,
    val ypayContainerLabel: LinearLayout,
    val ypayTitleCountProducts: TextView,
    val ypayTitleDot: TextView,
    val ypayTitleMerchant: TextView,
    val ypayTotal: TextView,
) : ViewBinding {
    override fun getRoot() = rootView
}

class CashbackBadgeBinding(private val rootView: View, val ypayBadgeText: TextView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Fails with a NullPointerException carrying the resource name if the view has no badge
         * text child.
         */
        fun bind(view: View) = CashbackBadgeBinding(view, view.requireChild(R.id.ypay_badge_text))
    }
}

class SmallPlusCardBinding(
    private val rootView: View,
    val ypayPlusCardSmallContainer: View,
    val ypayPlusCardSmallBackground: View,
    val ypayPlusCardSmallLogo: ImageView,
    val ypayPlusCardSmallBadge: CashbackBadgeView,
    val ypayPlusCardSmallContainerSubtitle: View,
    val ypayPlusCardSmallSubtitle: TextView,
    val ypayPlusCardSmallSubtitleIco: ImageView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * The root is passed twice: the container field is the root view itself, not a child
         * looked up by id. Each of the six remaining ids must resolve, or binding fails.
         */
        fun bind(view: View) = SmallPlusCardBinding(
            view,
            view,
            view.requireChild(R.id.ypay_plus_card_small_background),
            view.requireChild(R.id.ypay_plus_card_small_logo),
            view.requireChild(R.id.ypay_plus_card_small_badge),
            view.requireChild(R.id.ypay_plus_card_small_container_subtitle),
            view.requireChild(R.id.ypay_plus_card_small_subtitle),
            view.requireChild(R.id.ypay_plus_card_small_subtitle_ico),
        )
    }
}
