/*
 * A vertical RecyclerView that lists payment cards through a PaymentsAdapter with a single
 * BindingPaymentDelegate. It draws on a rounded container background, and an item decoration
 * applies the padding. setup stores a card-click handler in onCardClickAction, and the card
 * binder's click callback is built around this view.
 */
package com.yandex.pay.core.widgets.payments

import adapters.PaymentsAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindingdelegates.BindingPaymentDelegate
import bindingfactories.PaymentBindingFactories
import cardbinders.PaymentCardBinder
import delegatefactories.PaymentDelegateFactories
import delegates.PaymentDelegate
import extensions.disableClipping
import io.fitbase.jfoursevenfoursevennine.R
import itemmatchers.PaymentItemMatcher
import paymentdecorations.PaymentItemDecoration
import paymentlist.PaymentClickCallback
import paymentlist.PaymentItemCallback

@Suppress("PropertyName", "VariableNaming")
class BasePaymentView(
    context: Context,
    attributeSet: AttributeSet?
) : RecyclerView(context, attributeSet, 0) {
    /**
     * Created during field initialization, which runs before the init block, so it exists when
     * init assigns it as the adapter.
     */
    @JvmField
    val paymentsAdapter = PaymentsAdapter(
        arrayOf<PaymentDelegate>(
            BindingPaymentDelegate(
                PaymentBindingFactories.BASE_CARD,
                PaymentItemMatcher(27),
                PaymentCardBinder(6, PaymentClickCallback(this, 0)),
                PaymentDelegateFactories.BASE_CARD,
            )
        ),
        PaymentItemCallback(0),
    )

    @JvmField
    var onCardClickAction: ((Any) -> Unit)? = null

    init {
        this.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        this.background = AppCompatResources.getDrawable(context, R.drawable.ypay_box_main_container)
        // The same ypay_grid_16 size is passed for both decoration arguments.
        val padding = context.resources.getDimensionPixelSize(
            R.dimen.ypay_grid_16
        )

        this.addItemDecoration(
            PaymentItemDecoration(
                context,
                padding,
                padding
            )
        )
        this.adapter = this.paymentsAdapter

        this.disableClipping()
    }

    /**
     * Replaces any earlier handler; until this is called, onCardClickAction stays null.
     */
    fun setup(onCardClickAction: (Any) -> Unit) {
        this.onCardClickAction = onCardClickAction
    }
}
