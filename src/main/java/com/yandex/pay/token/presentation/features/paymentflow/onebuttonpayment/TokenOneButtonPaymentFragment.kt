/*
 * One-button payment fragment that gives its base class a JalviLiaViewModel as both viewModel and
 * jalviLiaViewModel. It also supplies a click listener that forwards presses to a separate
 * TokenCheckoutViewModel.
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment

import dl.BaseOneButtonFragment
import jalvilia.TokenCheckoutViewModel
import jalvilia.TokenOneButtonState
import jalvilia.JalviLiaViewModel
import ju.fragmentViewModels
import nm.BaseViewModel
import ru.cloudpayments.sdk.R

public class TokenOneButtonPaymentFragment : BaseOneButtonFragment<TokenOneButtonState>() {

    private val paymentViewModel: JalviLiaViewModel by fragmentViewModels(
        R.id.token_one_button_payment_graph
    ) { tokenComponent.jalviLiaViewModel.get() }

    /**
     * The base class and jalviLiaViewModel expose this same instance, keyed to the one-button
     * payment graph.
     */
    override val viewModel: BaseViewModel get() = paymentViewModel
    /**
     * This is separate from paymentViewModel and only receives pay-button clicks.
     */
    private val buttonViewModel: TokenCheckoutViewModel by fragmentViewModels(
        R.id.token_one_button_payment_graph
    ) { tokenComponent.tokenCheckoutViewModel.get() }

    override val jalviLiaViewModel: JalviLiaViewModel get() = paymentViewModel

    /**
     * Kept in a field so that clickListener returns the same lambda instance on every read.
     */
    private val mainButtonListener: () -> Unit = {
        buttonViewModel.onPayButtonClicked()
    }

    override val clickListener: (() -> Unit)
        get() = mainButtonListener
}
