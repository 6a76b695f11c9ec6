/*
 * Shows split plans as text rows, each with a leading radio icon, and passes a PlanChange for the
 * clicked plan to a callback. setupPlanChangingHandler stores the callback and setPlans rebuilds
 * the rows. Each row's click listener reads the stored callback only when clicked, so the two
 * calls may come in either order.
 */
package com.yandex.pay.feature.splitview.parts.list

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import com.yandex.pay.feature.splitview.SplitPlan
import io.fitbase.jfoursevenfoursevennine.R
import jo.PlanChange
import oo.AnimatedListView

internal class SplitPlansAnimatedList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AnimatedListView(context, attrs, 0) {
    private var planChangingHandler: ((Any?) -> Unit)? = null

    fun setupPlanChangingHandler(handler: ((Any?) -> Unit)?) {
        planChangingHandler = handler
    }

    /** One row per plan, the [selectedId] one checked; a click hands the handler a [PlanChange]. */
    fun setPlans(plans: List<SplitPlan>, selectedId: String?) {
        // Drops the previous rows and their listeners so that repeated calls replace the list
        // instead of appending to it.
        removeAllViews()
        val padding = resources.getDimensionPixelSize(R.dimen.ypay_grid_8)
        plans.forEach { plan ->
            val row = TextView(context)
            TextViewCompat.setTextAppearance(row, R.style.YPayTextAppearance_Text_S)
            row.text = plan.title
            row.gravity = Gravity.CENTER_VERTICAL
            // The same grid_8 size sets both the gap between icon and text and the row's top and
            // bottom padding.
            row.compoundDrawablePadding = padding
            row.setPadding(0, padding, 0, padding)
            // A click does not move the check; the icons change only when setPlans runs again.
            val radio = if (plan.id == selectedId) R.drawable.ypay_ic_card_item_radio_checked else R.drawable.ypay_ic_card_item_radio_not_checked
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(context, radio), null, null, null)
            row.setOnClickListener { planChangingHandler?.invoke(PlanChange(plan.id)) }
            addView(row)
        }
    }
}
