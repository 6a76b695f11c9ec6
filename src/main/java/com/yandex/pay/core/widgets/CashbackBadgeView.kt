/*
 * Inflates a plus-points badge layout into itself and gives it a pill outline with a raised
 * shadow. It passes its text and a two-color gradient to e_2.J, once at creation and again on
 * every setText. The last text given to setText is kept in a field, and getText returns that
 * field.
 */
package com.yandex.pay.core.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import bindings.CashbackBadgeBinding
import com.bumptech.glide.e_2
import io.fitbase.jfoursevenfoursevennine.R

class CashbackBadgeView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    private val binding: CashbackBadgeBinding
    /**
     * Start and end colors are resolved once in init and reused for every text update.
     */
    private val gradientColors: IntArray
    private var text: String = ""

    init {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.ypay_badge_plus_points,
            this,
            false
        )

        // The layout is inflated with attachToRoot false so it gets layout params from this view;
        // it is then added here explicitly before binding.
        this.addView(rootView)

        this.binding = CashbackBadgeBinding.bind(rootView)

        this.gradientColors = intArrayOf(
            context.getColor(
                R.color.ypay_text_plus_text_start
            ),
            context.getColor(
                R.color.ypay_text_plus_text_end
            )
        )

        this.text = ""
        this.elevation = 10f


        // The shadow color setters exist only from API 28, so older versions keep the default
        // shadow colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineSpotShadowColor = resources.getColor(
                R.color.ypay_border_icon,
                null
            )
            outlineAmbientShadowColor = resources.getColor(
                R.color.ypay_border_icon,
                null
            )
        }

        outlineProvider = PillOutlineProvider()

        e_2.J(
            binding.ypayBadgeText,
            binding.ypayBadgeText.text,
            this.gradientColors
        )

    }

    fun setText(text: String) {
        this.text = text

        e_2.J(
            binding.ypayBadgeText,
            text,
            this.gradientColors
        )
    }

    fun getText(): String = this.text
}
