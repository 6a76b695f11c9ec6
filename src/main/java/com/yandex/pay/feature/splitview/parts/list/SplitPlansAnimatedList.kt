package com.yandex.pay.feature.splitview.parts.list

import android.content.Context
import android.util.AttributeSet
import oo.AnimatedListView

internal class SplitPlansAnimatedList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AnimatedListView(context, attrs, 0) {
    private var planChangingHandler: ((Any?) -> Unit)? = null

    /**
     * Replaces any previously set handler; passing null clears it.
     */
    fun setupPlanChangingHandler(handler: ((Any?) -> Unit)?) {
        planChangingHandler = handler
    }
}
