package com.yandex.pay.feature.splitview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import bindings.requireChild
import com.yandex.pay.core.widgets.SwitchToggle
import com.yandex.pay.feature.splitview.parts.list.SplitPlansAnimatedList
import com.yandex.pay.feature.splitview.parts.progress.SplitProgressView
import io.fitbase.jfoursevenfoursevennine.R
import po.PlanStatus
import rows.SplitRow

/** A way to pay in parts: its id, its title ("4 × 2 500 ₽") and the state of each payment. */
data class SplitPlan(val id: String, val title: String, val payments: List<PlanStatus>)

/** Paying in parts: an on/off switch, the chosen plan's payments, the plans to choose from and an info link. */
class SplitView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val switch: SwitchToggle
    private val info: View
    private val progress: SplitProgressView
    private val plans: SplitPlansAnimatedList
    private var onEnabledChange: ((Any?) -> Unit)? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.ypay_view_split, this)
        switch = requireChild(R.id.ypay_split_switch)
        info = requireChild(R.id.ypay_split_info)
        progress = requireChild(R.id.ypay_split_progress)
        plans = requireChild(R.id.ypay_split_plans)
        switch.setOnCheckedChangeListener { _, checked -> onEnabledChange?.invoke(checked) }
    }

    /** [handler] gets a jo.PlanChange when a plan is picked. */
    fun setupPlanChangingHandler(handler: (Any?) -> Unit) = plans.setupPlanChangingHandler(handler)

    /** [handler] gets the switch's new Boolean when the user turns it. */
    fun setupEnablingHandler(handler: (Any?) -> Unit) {
        onEnabledChange = handler
    }

    fun setupSplitInfoHandler(handler: () -> Unit) = info.setOnClickListener { handler() }

    fun bind(row: SplitRow) {
        // Binding does not count as the user turning the switch.
        val listener = onEnabledChange
        onEnabledChange = null
        switch.isChecked = row.enabled
        onEnabledChange = listener
        val selected = row.plans.firstOrNull { it.id == row.selectedPlanId }
        progress.setStatuses(selected?.payments.orEmpty())
        plans.setPlans(row.plans, row.selectedPlanId)
    }
}
