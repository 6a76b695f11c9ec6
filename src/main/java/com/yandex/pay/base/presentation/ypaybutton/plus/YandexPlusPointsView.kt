/*
 * Builds a card view that shows a points text. It inflates the layout, wraps the text child in a
 * PlusPointsBinding and loads an icon drawable with its bounds set. It then takes the card's
 * radius, elevation, content padding and white background from resources. Shadow padding is set on
 * the card delegate: it is zero without compat padding and is otherwise computed from the rounded
 * background drawable. A text watcher built from b3_2 is attached to the text view as the last
 * step.
 */
package com.yandex.pay.base.presentation.ypaybutton.plus

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.b3_2
import io.fitbase.jfoursevenfoursevennine.R
import androidx.viewbinding.ViewBindings
import kotlin.math.ceil
import res.ColorResources
import res.ResourceLocals
import card.BaseCardView
import card.RoundedDrawable
import card.ShadowPaddings
import bindings.PlusPointsBinding
import androidx.appcompat.content.res.AppCompatResources

class YandexPlusPointsView(context: Context, attrs: AttributeSet?) : BaseCardView(context, attrs, 0) {

    /** See [PlusPointsBinding] */
    val binding: PlusPointsBinding

    /**
     * Bounds are set to the intrinsic size so the drawable draws at its natural size. It is null
     * when getDrawable returns null.
     */
    internal val plusIcon: Drawable?

    init {
        LayoutInflater.from(context).inflate(R.layout.ypay_view_plus_points, this)

        val plusText = ViewBindings.findChildViewById<TextView>(this, R.id.plus_text)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.plus_text)}")
        binding = PlusPointsBinding(this, plusText)

        plusIcon = AppCompatResources.getDrawable(context, R.drawable.ypay_ic_plus_11)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

        clipToPadding = true
        radius = resources.getDimension(R.dimen.ypay_plus_points_view_radius)
        elevation = resources.getDimension(R.dimen.ypay_plus_points_view_elevation)
        // The horizontal values go to the left and right and the vertical ones to the top and
        // bottom, each truncated to whole pixels.
        contentPadding.set(
            resources.getDimension(R.dimen.ypay_plus_points_view_horizontal_padding).toInt(),
            resources.getDimension(R.dimen.ypay_plus_points_view_vertical_padding).toInt(),
            resources.getDimension(R.dimen.ypay_plus_points_view_horizontal_padding).toInt(),
            resources.getDimension(R.dimen.ypay_plus_points_view_vertical_padding).toInt()
        )

        // Without compat padding no shadow insets are applied.
        val delegate = this.cardDelegate
        if (!delegate.cardView.useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
        } else {
            // The cast assumes that the card background is a RoundedDrawable when compat padding
            // is on; any other type throws ClassCastException.
            val drawable = delegate.cardBackground as RoundedDrawable
            val maxRadius = drawable.padding
            val rawBorderInset = drawable.radius
            // ceil rounds fractional insets up, so 4.2 becomes 5 rather than 4. The same rounding
            // applies to the vertical padding.
            val horizontalPadding = ceil(ShadowPaddings.horizontalPadding(maxRadius, rawBorderInset, delegate.preventsCornerOverlap())).toInt()
            val verticalPadding = ceil(ShadowPaddings.verticalPadding(maxRadius, rawBorderInset, delegate.preventsCornerOverlap())).toInt()
            delegate.setShadowPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
        }

        val resources = resources
        val theme = context.theme
        val threadLocal = ResourceLocals.cache
        setCardBackgroundColor(
            ColorResources.getColor(
                resources,
                R.color.ypay_static_white,
                theme
            )
        )

        // The watcher is added only after the binding and the card styling are in place.
        plusText.addTextChangedListener(b3_2(this, 8))
    }
}
