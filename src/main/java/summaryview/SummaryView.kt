/*
 * Drives a single SummaryItemView row from a SummaryViewState. Each assignment to state rebuilds
 * the row's state object and sets the frame's own clickability from the same value, so the two
 * never disagree.
 */
package summaryview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.pay.base.presentation.views.payment.SummaryItemView
import currency.CurrencyCode
import summaryitem.SummaryItemStateView

enum class SummaryStatus { CONTENT, LOADING, ERROR }

data class SummaryViewState(
    val status: SummaryStatus = SummaryStatus.LOADING,
    val isClickable: Boolean = false,
    val merchantName: String? = null,
    val orderSum: String = "",
    val currencyCode: CurrencyCode = CurrencyCode.RUB,
    val countProducts: Int = 0,
)

/** The order summary row, driven by a [SummaryViewState]. */
class SummaryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The row is created once and added to the frame; later state changes replace its state, not
     * the view.
     */
    private val item = SummaryItemView(context, null).also { addView(it) }

    var state: SummaryViewState = SummaryViewState()
        set(value) {
            field = value
            // The row's summary states are coded from 1: 1 content, 2 loading total.
            item.state = SummaryItemStateView(value.status.ordinal + 1, value.merchantName, value.currencyCode, value.orderSum, value.isClickable, value.countProducts)
            // The frame takes clicks only while the state allows it, so a loading summary with
            // isClickable false ignores taps.
            isClickable = value.isClickable
        }
}
