/*
 * A text-view hint that starts gone, fades in over 400 through show and fades out through hide.
 * hide clears canHide, so a second call returns false until canHide is set back to true.
 * isInitialized is set the first time the view itself becomes visible.
 */
package com.yandex.pay.base.presentation.views.popup

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import hintanimation.EmptyAnimatorListener
import hintanimation.HideHintListener
import io.fitbase.jfoursevenfoursevennine.R

class PopupNfcHint(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {
    /**
     * Cleared by hide, and show does not reset it.
     */
    var canHide = true

    /** True once the hint has been on screen. */
    var isInitialized = false
        private set

    init {
        background = AppCompatResources.getDrawable(context, R.drawable.ypay_ic_nfc_popup_hint)
        text = context.resources.getString(R.string.ypay_nfc_popup_hint)
        setTextColor(ContextCompat.getColor(context, R.color.ypay_text_primary_dark))
        visibility = View.GONE
        gravity = Gravity.CENTER
        setPadding(0, 0, 0, 20)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this view's own change counts; a parent's visibility change is also dispatched here
        // and is ignored.
        if (changedView === this && visibility == View.VISIBLE) isInitialized = true
    }

    fun show() {
        // Alpha is set to 0 before the view becomes visible, so the fade-in starts from
        // transparent rather than flashing at full opacity.
        alpha = 0f
        visibility = View.VISIBLE
        animate()
                .alpha(1f)
                .setDuration(400)
                .setListener(EmptyAnimatorListener())
        isClickable = true
    }

    fun hide(): Boolean {
        // Returns true only when a fade-out was started, with HideHintListener attached to that
        // animation.
        return if (visibility == View.VISIBLE && canHide) {
            canHide = false
            animate()
                    .alpha(0f)
                    .setDuration(400)
                    .setListener(HideHintListener(this))
            true
        } else {
            false
        }
    }
}
