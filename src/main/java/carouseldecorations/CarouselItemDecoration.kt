package carouseldecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.core.widgets.payments.CarouselPaymentMethodsView

/** Puts the carousel's itemSpacing between neighbouring items ([kind] 1: after each but the last). */
class CarouselItemDecoration(private val view: CarouselPaymentMethodsView, val kind: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, if (parent.getChildAdapterPosition(child) < last) view.itemSpacing else 0, 0)
    }
}
