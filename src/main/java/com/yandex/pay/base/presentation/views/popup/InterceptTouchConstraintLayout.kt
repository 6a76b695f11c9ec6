/*
 * A constraint layout that passes each event reaching its intercept check to an optional listener
 * and then returns the normal intercept decision. The listener can observe touches bound for
 * children without taking them.
 */
package com.yandex.pay.base.presentation.views.popup

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptTouchConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {
    private var interceptTouchListener: ((MotionEvent?) -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        interceptTouchListener?.invoke(ev)
        return super.onInterceptTouchEvent(ev)
    }

    fun setInterceptTouchListener(onListen: (MotionEvent?) -> Unit) {
        interceptTouchListener = onListen
    }
}
