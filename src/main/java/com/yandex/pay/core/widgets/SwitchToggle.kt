/*
 * A SwitchCompat with its own thumb and track drawables, no extra padding or background, a fixed
 * minimum width, and tints that follow the checked and enabled states. Init builds two arrays of
 * SwitchColorState, one entry per checked/enabled combination, and turns each array into a
 * ColorStateList through createColorStateList.
 */
package com.yandex.pay.core.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import io.fitbase.jfoursevenfoursevennine.R

class SwitchToggle(
    context: Context,
    attrs: AttributeSet?
) : SwitchCompat(context, attrs) {

    init {
        this.setThumbResource(R.drawable.ypay_bg_switch_thumb)
        this.setTrackResource(R.drawable.ypay_bg_switch_track)

        // Zero padding and a null background leave only the thumb and track drawables to size and
        // draw the control.
        this.thumbTextPadding = 0
        this.switchPadding = 0
        this.background = null

        this.switchMinWidth = this
            .resources
            .getDimensionPixelSize(R.dimen.ypay_switch_toggle_width)


        // The four entries cover every checked/enabled pair, and a negative attribute means that
        // state must be absent. For example, a checked but disabled switch matches only the second
        // entry, so its track is tinted ypay_control_active_dark_disabled.
        val offColorList = arrayOf(
            SwitchColorState(
                this,
                R.color.ypay_control_active_dark,
                android.R.attr.state_checked,
                android.R.attr.state_enabled
            ),
            SwitchColorState(
                this,
                R.color.ypay_control_active_dark_disabled,
                android.R.attr.state_checked,
                -android.R.attr.state_enabled
            ),
            SwitchColorState(
                this,
                R.color.ypay_control_default,
                -android.R.attr.state_checked,
                android.R.attr.state_enabled
            ),
            SwitchColorState(
                this,
                R.color.ypay_control_default_disabled,
                -android.R.attr.state_checked,
                -android.R.attr.state_enabled
            ),
        )

        this.trackTintList = createColorStateList(
            offColorList = offColorList,
        )

        // The thumb color depends only on enabled: handle_default when enabled and handle_disabled
        // when not, whether checked or not.
        val thumbColorList = arrayOf(
            SwitchColorState(
                this,
                R.color.ypay_control_handle_default,
                android.R.attr.state_checked,
                android.R.attr.state_enabled
            ),
            SwitchColorState(
                this,
                R.color.ypay_control_handle_disabled,
                android.R.attr.state_checked,
                -android.R.attr.state_enabled
            ),
            SwitchColorState(
                this,
                R.color.ypay_control_handle_default,
                -android.R.attr.state_checked,
                android.R.attr.state_enabled
            ),
            SwitchColorState(
                this,
                R.color.ypay_control_handle_disabled,
                -android.R.attr.state_checked,
                -android.R.attr.state_enabled
            ),
        )

        this.thumbTintList = createColorStateList(
            offColorList = thumbColorList
        )
    }

    /**
     * Builds parallel state and color arrays with one slot per SwitchColorState, in input order.
     * ColorStateList picks the first spec whose states all match, so earlier entries would win if
     * specs overlapped.
     */
    fun createColorStateList(
        vararg offColorList: SwitchColorState
    ): ColorStateList {
        val states = arrayOfNulls<IntArray>(
            offColorList.size
        )

        val colors = IntArray(
            offColorList.size
        )

        offColorList.forEachIndexed { index, offState ->
            states[index] = intArrayOf(offState.checkedState, offState.enabledState)
            // Each color resource is resolved to a color int once, here, from this view's context.
            colors[index] = ContextCompat.getColor(context, offState.colorRes)
        }

        return ColorStateList(states, colors)

    }
}
