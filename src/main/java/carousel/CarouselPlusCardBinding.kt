/*
 * Pairs a FrameLayout root with the SmallPlusCardView inside it; getRoot returns that root.
 */
package carousel

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.yandex.pay.core.widgets.plus.card.SmallPlusCardView

class CarouselPlusCardBinding(private val rootView: FrameLayout, val cardView: SmallPlusCardView) : ViewBinding {
    override fun getRoot() = rootView
}
