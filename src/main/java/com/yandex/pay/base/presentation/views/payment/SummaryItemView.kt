/*
 * Shows an order summary row with the merchant name, the product count and the formatted total.
 * Assigning state stores it and redraws from it, branching on the ordinal that NodeTypes gives for
 * summaryState: 0 fills the content, 1 hides the total and the label for loading, and any other
 * value only stores the state. The init block finds each required child and wraps them in a
 * SummaryItemBinding that both draw methods read. The initial DEFAULT is written straight to the
 * field without running the setter, so nothing is drawn before binding exists.
 */
package com.yandex.pay.base.presentation.views.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.fitbase.jfoursevenfoursevennine.R
import java.util.Currency
import androidx.viewbinding.ViewBindings
import bindings.SummaryItemBinding
import summaryitem.SummaryItemStateView as SummaryItemState
import enums.NodeTypes
import animation.ViewAnimator
import locale.currentLocale
import money.formatAmount
import androidx.core.view.isGone

class SummaryItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    @Volatile
    var state: SummaryItemState = SummaryItemState.DEFAULT
        set(state) {
            field = state
            when (NodeTypes.ordinal(state.summaryState)) {
                0 -> showContent(state)
                1 -> showLoadingTotal()
            }
        }

    /**
     * Assigned once in init and read by showContent and showLoadingTotal.
     */
    private val binding: SummaryItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.ypay_view_summary, this)

        // Each lookup throws with the missing ID's resource name, so a layout lacking any of these
        // six views fails here rather than on the first state change.
        val ypayCardItemAccessoryImage = ViewBindings.findChildViewById<ImageView>(this, R.id.ypay_card_item_accessory_image)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.ypay_card_item_accessory_image)}")
        val ypayContainerLabel = ViewBindings.findChildViewById<LinearLayout>(this, R.id.ypay_container_label)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.ypay_container_label)}")
        val ypayTitleCountProducts = ViewBindings.findChildViewById<TextView>(this, R.id.ypay_title_count_products)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.ypay_title_count_products)}")
        val ypayTitleDot = ViewBindings.findChildViewById<TextView>(this, R.id.ypay_title_dot)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.ypay_title_dot)}")
        val ypayTitleMerchant = ViewBindings.findChildViewById<TextView>(this, R.id.ypay_title_merchant)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.ypay_title_merchant)}")
        val ypayTotal = ViewBindings.findChildViewById<TextView>(this, R.id.ypay_total)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.ypay_total)}")
        binding = SummaryItemBinding(this, ypayCardItemAccessoryImage, ypayContainerLabel, ypayTitleCountProducts, ypayTitleDot, ypayTitleMerchant, ypayTotal)
    }

    private fun showContent(state: SummaryItemState) {
        ViewAnimator.animateVisibility(binding.ypayContainerLabel, true, 200, View.VISIBLE)

        val merchantName = state.merchantName
        // A null name hides both the merchant title and the dot separator and clears the title
        // text.
        if (merchantName != null) {
            binding.ypayTitleMerchant.visibility = View.VISIBLE
            binding.ypayTitleDot.visibility = View.VISIBLE
            (binding.ypayTitleMerchant as TextView).text = merchantName
        } else {
            binding.ypayTitleMerchant.visibility = View.GONE
            binding.ypayTitleDot.visibility = View.GONE
            (binding.ypayTitleMerchant as TextView).text = ""
        }

        val items = state.countProducts
        // A count of 3 shows the plural string chosen for 3 with 3 substituted. Zero or less hides
        // the count and the accessory image, and also hides the dot, so a merchant with no
        // products is shown without a separator.
        if (items > 0) {
            (binding.ypayTitleCountProducts as TextView).text = resources.getQuantityString(R.plurals.ypay_products, items, items)
            binding.ypayTitleCountProducts.visibility = View.VISIBLE
            binding.ypayCardItemAccessoryImage.visibility = View.VISIBLE
        } else {
            binding.ypayTitleDot.visibility = View.GONE
            (binding.ypayTitleCountProducts as TextView).text = ""
            binding.ypayTitleCountProducts.visibility = View.GONE
            binding.ypayCardItemAccessoryImage.visibility = View.GONE
        }

        // The row is disabled whenever the state is not clickable.
        isEnabled = state.isClickable

        ViewAnimator.animateVisibility(binding.ypayTotal, true, 200, View.VISIBLE)

        // The string form of currencyCode must be an ISO 4217 code, or Currency.getInstance throws
        // IllegalArgumentException.
        val currency = Currency.getInstance(state.currencyCode.toString())
        (binding.ypayTotal as TextView).text = currency.formatAmount(context.currentLocale(), state.orderSum, false)
    }

    private fun showLoadingTotal() {
        // Loading hides the total and the label through alpha alone, so they keep their layout
        // space while invisible.
        binding.ypayTotal.alpha = 0.0f
        binding.ypayContainerLabel.alpha = 0.0f
        binding.ypayCardItemAccessoryImage.isGone = true
    }
}
