/*
 * A horizontal RecyclerView carousel whose PaymentsAdapter holds three delegates, for cards,
 * payment methods and actions. Each delegate has a binder whose callback is built around this
 * view. The three nullable click handlers are public fields that outside code sets, and they stay
 * null until assigned. Spacing comes from a dimension, and a CarouselItemDecoration is attached
 * after the adapter.
 */
package com.yandex.pay.core.widgets.payments

import actionbinders.PaymentActionBinder
import adapters.PaymentsAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindingdelegates.BindingPaymentDelegate
import bindingfactories.PaymentBindingFactories
import cardbinders.PaymentCardBinder
import carouseldecorations.CarouselItemDecoration
import delegatefactories.PaymentDelegateFactories
import delegates.PaymentDelegate
import extensions.disableClipping
import io.fitbase.jfoursevenfoursevennine.R
import itemmatchers.PaymentItemMatcher
import methodbinders.PaymentMethodBinder
import methodmatchers.PaymentMethodMatcher
import paymentlist.CarouselActionCallback
import paymentlist.PaymentClickCallback
import paymentlist.PaymentItemCallback

@Suppress("PropertyName", "VariableNaming")
class CarouselPaymentMethodsView(
    context: Context,
    attributeSet: AttributeSet?
) : RecyclerView(context, attributeSet, 0) {
    /**
     * Takes no argument, unlike the other two handlers, which each receive an Any.
     */
    @JvmField
    var onFirstActionClick: (() -> Unit)? = null

    @JvmField
    var onSecondActionClick: ((Any) -> Unit)? = null

    @JvmField
    var onThirdActionClick: ((Any) -> Unit)? = null

    /**
     * Initialized before the init block runs, so the adapter is ready when init assigns it.
     */
    @JvmField
    val paymentsAdapter = PaymentsAdapter(
        arrayOf<PaymentDelegate>(
            BindingPaymentDelegate(
                PaymentBindingFactories.CAROUSEL_CARD,
                PaymentItemMatcher(28),
                PaymentCardBinder(7, PaymentClickCallback(this, 1)),
                PaymentDelegateFactories.CAROUSEL_CARD,
            ),
            BindingPaymentDelegate(
                PaymentMethodBinder(4, PaymentClickCallback(this, 2)),
                PaymentMethodMatcher(0),
                PaymentDelegateFactories.CAROUSEL_METHOD_VIEW,
                PaymentDelegateFactories.CAROUSEL_METHOD,
            ),
            BindingPaymentDelegate(
                PaymentBindingFactories.CAROUSEL_ACTION,
                PaymentItemMatcher(29),
                PaymentActionBinder(1, CarouselActionCallback(this)),
                PaymentDelegateFactories.CAROUSEL_ACTION,
            ),
        ),
        PaymentItemCallback(1),
    )

    /**
     * Assigned once in init from ypay_grid_4. getDimension returns a float that toInt truncates,
     * so 4.75 px becomes 4.
     */
    @JvmField
    val itemSpacing: Int

    init {
        // Set before the decoration is created, so it already holds its value when the decoration
        // receives this view.
        this.itemSpacing = context.resources.getDimension(R.dimen.ypay_grid_4).toInt()
        this.layoutManager = LinearLayoutManager(
            context,
            HORIZONTAL,
            false
        )

        this.adapter = this.paymentsAdapter

        this.addItemDecoration(
            CarouselItemDecoration(
                this,
                1
            )
        )

        this.disableClipping()
    }

}
