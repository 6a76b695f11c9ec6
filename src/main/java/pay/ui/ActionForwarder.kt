/*
 * Adapts a split presenter to a no-argument callback, and invoking it dispatches on kind to either
 * navigation or an add-card action.
 */
package pay.ui

import io.fitbase.jfoursevenfoursevennine.R
import gp.AddCardAction
import gp.DefaultSplitPresenter
import wk.SplitPresenter
import yc.NavigationUtils

// kind 0 opens the split info graph, any other kind starts adding a card
class ActionForwarder(
    private val receiver: SplitPresenter,
    val kind: Int
) : Function0<Unit> {
    fun dispatchClick() {
        // Both branches cast receiver to DefaultSplitPresenter, so any other SplitPresenter throws
        // ClassCastException.
        when (kind) {
            0 -> NavigationUtils.navigate(
                (receiver as DefaultSplitPresenter).navigator, R.id.ypay_split_info_graph
            )
            else -> {
                val presenter = receiver as DefaultSplitPresenter
                com.bumptech.glide.e_2.t(presenter, AddCardAction(presenter, null))
            }
        }
    }

    override fun invoke() {
        dispatchClick()
    }
}
