/*
 * Draws a horizontal progress bar of coloured segments, one per payment status, laid out by a
 * ConstraintLayout Flow helper. init adds the Flow once. setStatuses finds it, removes every other
 * child, adds fresh segments and hands their generated ids to the Flow, so the Flow must stay the
 * only child that is not a segment.
 */
package com.yandex.pay.feature.splitview.parts.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import io.fitbase.jfoursevenfoursevennine.R
import po.ColorPalette
import po.PlanStatus

internal class SplitProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    init {
        val flow = Flow(context)
        val gapSize = context.resources.getDimensionPixelSize(R.dimen.ypay_grid_6)
        val segmentSize = context.resources.getDimensionPixelSize(R.dimen.ypay_grid_60)
        val palette = getDefaultPalette()
        if (id == NO_ID) {
            id = generateViewId()
        }
        flow.id = View.generateViewId()
        flow.setHorizontalGap(gapSize)
        flow.setOrientation(Flow.HORIZONTAL)
        // Spread-inside pins the first and last segments to the edges and shares the remaining
        // width among the gaps between them.
        flow.setHorizontalStyle(Flow.CHAIN_SPREAD_INSIDE)
        flow.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(flow)
    }

    private fun getDefaultPalette(): ColorPalette = ColorPalette(
        mapOf(
            PlanStatus.COMING to ContextCompat.getColor(context, R.color.ypay_default_200),
            PlanStatus.PAID to ContextCompat.getColor(context, R.color.ypay_color_4_200),
            PlanStatus.EXPECTED to ContextCompat.getColor(context, R.color.ypay_color_4_400),
            PlanStatus.CANCELED to ContextCompat.getColor(context, R.color.ypay_default_200),
            PlanStatus.FAILED to ContextCompat.getColor(context, R.color.ypay_color_1_400),
        )
    )

    /** One ypay_grid_60-wide segment per payment, coloured by its status, spread along the Flow. */
    fun setStatuses(statuses: List<PlanStatus>) {
        val flow = children.first { it is Flow } as Flow
        // toList copies the children first, so views are not removed while the child sequence is
        // being iterated.
        children.filter { it !== flow }.toList().forEach(::removeView)
        val palette = getDefaultPalette()
        val width = resources.getDimensionPixelSize(R.dimen.ypay_grid_60)
        val height = resources.getDimensionPixelSize(R.dimen.ypay_grid_4)
        val ids = statuses.map { status ->
            val segment = View(context)
            segment.id = View.generateViewId()
            // getValue throws for a status missing from the palette map. With statuses PAID and
            // FAILED, the two segments get the ypay_color_4_200 and ypay_color_1_400 colours.
            segment.setBackgroundColor(palette.colors.getValue(status))
            addView(segment, LayoutParams(width, height))
            segment.id
        }
        // Replacing referencedIds makes the Flow arrange only the new segments, in list order.
        flow.referencedIds = ids.toIntArray()
    }
}
