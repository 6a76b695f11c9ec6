/*
 * Shows the payment failure screen: a list holding the error item from PaymentResultViewModel, a
 * visible close icon and back-to-shop button, and snackbars for the view model's side effects. The
 * failure-shown analytics event is sent from onViewCreated, and both buttons go through
 * onCloseRequested.
 */
package com.yandex.pay.token.presentation.features.paymentflow.result

import android.os.Bundle
import android.view.View
import ab.viewBinding
import app.analytics.events.PaymentTransactionFailureScreenShownEvent
import io.fitbase.jfoursevenfoursevennine.R
import ip.PaymentResultSideEffect
import ip.PaymentResultViewModel
import ju.fragmentViewModels
import ld.PaymentResultAdapter
import nm.BaseFragment
import nm.BaseViewModel
import ou.showSnackBar
import ri.YpayFragmentPaymentResultBinding
import ru.cloudpayments.sdk.R as SdkR
import androidx.core.view.isVisible

public class PaymentResultErrorFragment : BaseFragment<Any, PaymentResultSideEffect>(R.layout.ypay_fragment_payment_result) {

    private val resultViewModel: PaymentResultViewModel by fragmentViewModels(SdkR.id.token_payment_graph) {
        tokenComponent.paymentResultVMProvider.get()
    }

    private val binding by viewBinding(YpayFragmentPaymentResultBinding::bind)

    /**
     * Created on first access in onViewCreated and kept for the fragment's lifetime, so a
     * recreated view reuses it and its items are set again.
     */
    private val adapter: PaymentResultAdapter by lazy(LazyThreadSafetyMode.NONE) { PaymentResultAdapter() }

    override val viewModel: BaseViewModel get() = resultViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reported only on first creation; a restore with saved state skips it, so the event is
        // not counted twice.
        if (savedInstanceState == null) tokenComponent.metrica.report(PaymentTransactionFailureScreenShownEvent.INSTANCE)

        binding.apply {
            ypayClose.isVisible = true
            ypayBackToShopButton.apply {
                isVisible = true
                // The back-to-shop button and the close icon below both request close.
                setOnClickListener { onCloseRequested() }
            }
            ypayClose.setOnClickListener { onCloseRequested() }
        }

        binding.recycler.adapter = adapter.also {
            it.items = resultViewModel.provideErrorItem()
        }
    }

    override fun onSideEffect(sideEffect: PaymentResultSideEffect) {
        // The message is a string resource id resolved here; the duration is passed through
        // unchanged.
        showSnackBar(binding.root, getString(sideEffect.message), sideEffect.duration)
    }
}
