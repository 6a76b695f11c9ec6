/*
 * Adapts a split presenter to a one-argument callback. The argument is cast according to kind and
 * wrapped in the matching action, which is passed together with the presenter to e_2.t.
 */
package pay.ui

import gp.DefaultSplitPresenter
import gp.EnableAction
import gp.PlanChangeAction
import gp.SplitClickAction
import gp.SplitEventAction
import jo.PlanChange
import lo.SplitEvent
import po.SplitClick
import wk.SplitPresenter

// kind selects the presenter callback: 0 split click, 1 split enable, 2/4 plus card, 3/other card
class SplitEventForwarder(
    private val receiver: SplitPresenter,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        // Kinds 2 and 4 both cast the argument to SplitEvent, while kind 3 and every value above 4
        // cast it to PlanChange. An argument of the wrong type throws ClassCastException.
        when (kind) {
            0 -> {
                val splitId = (o as SplitClick).value
                val presenter = receiver as DefaultSplitPresenter
                com.bumptech.glide.e_2.t(presenter, SplitClickAction(presenter, splitId, null))
            }
            1 -> {
                // A null argument fails this cast.
                val enabled = o as Boolean
                val presenter = receiver as DefaultSplitPresenter
                com.bumptech.glide.e_2.t(presenter, EnableAction(enabled, presenter, null))
            }
            2 -> forwardSplitEvent(o as SplitEvent)
            3 -> forwardPlanChange(o as PlanChange)
            4 -> forwardSplitEvent(o as SplitEvent)
            else -> forwardPlanChange(o as PlanChange)
        }
    }

    fun forwardPlanChange(planChange: PlanChange) {
        // Each forwarding path casts receiver to DefaultSplitPresenter, so other SplitPresenter
        // implementations fail at this cast.
        val presenter = receiver as DefaultSplitPresenter
        com.bumptech.glide.e_2.t(presenter, PlanChangeAction(presenter, planChange, null))
    }

    fun forwardSplitEvent(event: SplitEvent) {
        val presenter = receiver as DefaultSplitPresenter
        com.bumptech.glide.e_2.t(presenter, SplitEventAction(presenter, event, null))
    }
}
