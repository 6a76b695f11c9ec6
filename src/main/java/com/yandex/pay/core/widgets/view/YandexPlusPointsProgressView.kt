package com.yandex.pay.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** A horizontal bar of points received against the limit. */
class YandexPlusPointsProgressView(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal) {
    fun setMaxProgress(max: Int) {
        this.max = max
    }
}
