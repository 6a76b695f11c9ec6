package images

import android.widget.ImageView
import imageext.setImage
import io.fitbase.jfoursevenfoursevennine.R
import payment.token.CardNetwork

object ByteUtils {
    /** The card's art from [url]; without it, the card placeholder described by the network's name. */
    fun loadLogo(view: ImageView, url: String?, paymentSystem: CardNetwork) {
        view.setImage(url, R.drawable.ypay_ic_card_placeholder)
        view.contentDescription = paymentSystem.name
    }
}
