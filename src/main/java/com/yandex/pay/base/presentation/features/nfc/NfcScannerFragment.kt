/*
 * Runs the card scan screen on top of the activity's NfcController. On view creation it starts
 * scanning and launches two collectors, one for scan results and one for adapter events. On view
 * destruction it stops scanning. Leaving by the back button, the manual-entry button or system
 * back reports an analytics event and then calls finish with no card.
 */
package com.yandex.pay.base.presentation.features.nfc

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ap.TokenComponent
import app.analytics.events.AnalyticsEvent
import app.analytics.events.NfcCancelScanByButtonEvent
import app.analytics.events.NfcCancelScanByNavigationEvent
import app.analytics.events.NfcLeaveToSettingsEvent
import app.analytics.events.NfcScannerOpenedEvent
import app.analytics.events.PayEvent
import app.pay.ui.NfcEventCollector
import app.pay.ui.NfcFragmentArguments
import app.pay.ui.NfcScanBinder
import app.pay.ui.NfcScanCollector
import com.yandex.pay.base.presentation.features.nfc.tools.NfcController
import databinding.NfcScanBinding
import io.fitbase.jfoursevenfoursevennine.R
import kotlinx.coroutines.launch
import nfc.card.CardData
import results.NfcResult

/** Reads a card held to the phone; its number and expiry go back under "nfc_fragment_request_key". */
class NfcScannerFragment : Fragment(R.layout.ypay_fragment_nfc_scanner) {
    /**
     * Looked up from the current activity each time, so it is null before attach or when no
     * controller observes the activity; every use goes through a safe call.
     */
    val nfcController: NfcController? get() = activity?.let(NfcController::of)

    lateinit var binding: NfcScanBinding
        private set

    fun report(event: AnalyticsEvent) = TokenComponent.of(this).metrica.report(event)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = NfcScanBinder.bind(view)
        // Opening events are reported only on a first creation, not when the view is recreated
        // from saved state.
        if (savedInstanceState == null) {
            report(NfcScannerOpenedEvent.INSTANCE)
            // No controller counts as NFC being off in this event.
            report(PayEvent(nfcController?.isEnabled == true, 1))
        }
        binding.backButton.setOnClickListener { cancel(NfcCancelScanByNavigationEvent.INSTANCE) }
        binding.enterManually.setOnClickListener { cancel(NfcCancelScanByButtonEvent.INSTANCE) }
        // enableButton is nullable, so a disabled layout without it gets no listener.
        binding.disabledLayout.enableButton?.setOnClickListener {
            report(NfcLeaveToSettingsEvent.INSTANCE)
            startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        }
        // Tied to the view lifecycle, this callback takes over system back while the view exists
        // and is removed with it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = cancel(NfcCancelScanByNavigationEvent.INSTANCE)
        })
        // stopScan in onDestroyView is the counterpart, so reader mode can only run while this
        // view exists.
        nfcController?.startScan()
        // Both collectors run in the view's lifecycle scope and are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { NfcScanCollector(this@NfcScannerFragment).collectScans() }
        viewLifecycleOwner.lifecycleScope.launch { NfcEventCollector(this@NfcScannerFragment).collectEvents() }
    }

    override fun onDestroyView() {
        nfcController?.stopScan()
        super.onDestroyView()
    }

    /**
     * Shows exactly one of the enabled and disabled layouts.
     */
    fun showAdapterEnabled(enabled: Boolean) {
        binding.enabledLayout.rootView.isVisible = enabled
        binding.disabledLayout.rootView.isVisible = !enabled
    }

    private fun cancel(event: AnalyticsEvent) {
        report(event)
        finish(null)
    }

    /** Hands [card] (none: the scan was left) to the card screen and goes back to it. */
    fun finish(card: CardData?) {
        // Both keys are always written: with no card, the number and expiry are null and NfcResult
        // gets false.
        setFragmentResult(
            "nfc_fragment_request_key",
            bundleOf(
                "nfc_fragment_bundle_key" to NfcFragmentArguments(card?.cardNumber, card?.expireDate),
                "BUNDLE_RESULT_KEY" to NfcResult(card != null),
            ),
        )
        // The result is set before popping, so the card screen receives it once it is back on top.
        findNavController().popBackStack()
    }
}
