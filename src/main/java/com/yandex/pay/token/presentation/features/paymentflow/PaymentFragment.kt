/*
 * Payment screen fragment that routes pay-button presses and close and back requests to
 * PaymentViewModel, and reports once how long the screen was used. The same view model serves the
 * base class as router, flow handler and holder. A separate EventViewModel is observed when the
 * base class calls observeEvents.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import android.os.Bundle
import android.view.View
import gp.EventViewModel
import gp.PaymentUiState
import gp.PaymentViewModel
import ju.fragmentViewModels
import ru.cloudpayments.sdk.R
import app.analytics.events.PayEvent
import wk.BaseTokenFragment
import xk.PaymentFlowHandler
import xk.PaymentRouter

public class PaymentFragment : BaseTokenFragment<PaymentUiState>() {

    override val viewModel: PaymentViewModel by fragmentViewModels(R.id.token_payment_graph) {
        tokenComponent.paymentViewModel.get()
    }

    private val eventViewModel: EventViewModel by fragmentViewModels(R.id.token_payment_graph) {
        tokenComponent.eventViewModel.get()
    }

    override val router: PaymentRouter get() = viewModel

    override val flowHandler: PaymentFlowHandler get() = viewModel

    override val holder: PaymentViewModel get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The pay-button listener is attached before the base class's onViewCreated runs.
        binding.paymentButton.setOnMainButtonClick {
            viewModel.onPayClicked()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun reportTimeSpent() {
        val timer = viewModel.timer
        // The reported flag is set before reporting, which makes this one-shot per timer. For
        // example, a startTime of 1000 and a current time of 4500 give a PayEvent of 3500 ms.
        if (!timer.reported) {
            val duration = System.currentTimeMillis() - timer.startTime
            timer.reported = true
            val event = PayEvent(duration)
            timer.reporter.report(event)
        }
    }

    override fun onCloseRequested() {
        viewModel.onCloseClicked()
    }

    override fun onBackRequested() {
        viewModel.onBackClicked()
    }

    override fun observeEvents() {
        eventViewModel.observe()
    }
}
