/*
 * Inflates the payment snippet layout into this constraint layout and puts it straight into a
 * loading look: the shimmer placeholder is shown while the icon, text and accessory image are
 * animated to gone and the label is hidden. Every child is looked up through bindViewOrThrow, so a
 * layout that lacks any listed ID fails during construction, with the resource name in the
 * message.
 */
package com.yandex.pay.base.presentation.views.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import io.fitbase.jfoursevenfoursevennine.R
import androidx.viewbinding.ViewBindings
import animation.ViewAnimator
import androidx.core.view.isGone

class PaymentSnippetView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    init {
        // Inflating with this as the root attaches the layout's children here, which the ID
        // lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.ypay_view_payment_snippet, this)

        bindViewOrThrow<Flow>(R.id.textFlow)
        val iconImageView = bindViewOrThrow<ImageView>(R.id.ypay_accessory_image)
        val icon: ImageView = bindViewOrThrow(R.id.ypay_icon)
        val label: TextView = bindViewOrThrow(R.id.ypay_label)
        val shimmer: ShimmerFrameLayout = bindViewOrThrow(R.id.ypay_shimmer)
        bindViewOrThrow<View>(R.id.ypay_shimmer_icon)
        bindViewOrThrow<View>(R.id.ypay_shimmer_label)
        bindViewOrThrow<View>(R.id.ypay_shimmer_text)
        val text: TextView = bindViewOrThrow(R.id.ypay_text)

        // getDimension returns pixels and toInt truncates them, so 16.5 px becomes 16. Only the
        // top and bottom are padded.
        val padding = context.resources.getDimension(R.dimen.ypay_grid_16).toInt()
        setPadding(0, padding, 0, padding)

        label.isGone = true
        // The shimmer is sent to VISIBLE and the real content to GONE, each through the same
        // ViewAnimator call with 200 passed.
        ViewAnimator.animateVisibility(shimmer, true, 200, View.VISIBLE)
        ViewAnimator.animateVisibility(icon, false, 200, View.GONE)
        ViewAnimator.animateVisibility(text, false, 200, View.GONE)
        ViewAnimator.animateVisibility(iconImageView, false, 200, View.GONE)
    }

    // Finds a required child view; a missing one is reported by its resource name.
    private fun <T : View> bindViewOrThrow(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
}
