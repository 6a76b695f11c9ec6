/*
 * Holds two card-row bindings, one for the list and one for the carousel, plus an add-card tile
 * binding. Each inflate inflates its layout against parent without attaching it, then takes the
 * named children with requireChild.
 */
package cardviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import bindings.requireChild
import io.fitbase.jfoursevenfoursevennine.R

class CardItemViewBinding(
    private val rootView: View,
    val cardNumber: TextView,
    val ypayCardLogo: ImageView,
    val cardDescription: TextView,
    val radioIcon: ImageView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CardItemViewBinding {
            // With attachToRoot false, parent only supplies layout params. The container that
            // receives the row is left to attach it.
            val view = inflater.inflate(R.layout.ypay_item_card, parent, false)
            // The arguments must follow the constructor's order, each requireChild call using the
            // id of the view it fills.
            return CardItemViewBinding(
                view, view.requireChild(R.id.card_number), view.requireChild(R.id.ypay_card_logo),
                view.requireChild(R.id.card_description), view.requireChild(R.id.radio_icon),
            )
        }
    }
}

class CarouselCardViewBinding(
    private val rootView: View,
    val container: View,
    val cardNumber: TextView,
    val cardDescription: TextView,
    val ypayCarouselCardLogo: ImageView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CarouselCardViewBinding {
            val view = inflater.inflate(R.layout.ypay_item_carousel_card, parent, false)
            return CarouselCardViewBinding(
                view, view.requireChild(R.id.container), view.requireChild(R.id.card_number),
                view.requireChild(R.id.card_description), view.requireChild(R.id.ypay_carousel_card_logo),
            )
        }
    }
}

/** The add-card tile. */
class CarouselActionBinding(private val rootView: View) : ViewBinding {
    /**
     * The tile exposes no child views, only its root.
     */
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            CarouselActionBinding(inflater.inflate(R.layout.ypay_item_carousel_action, parent, false))
    }
}
