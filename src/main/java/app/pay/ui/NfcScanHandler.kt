/*
 * Collects values from an NFC flow and drives the scanner screen with them. Kind 0 treats each
 * value as an NfcScan, and any other kind treats it as an NfcEvent. Each emit switches to the main
 * dispatcher before it touches the fragment's views. The only state is wasDisabled, which persists
 * across emits.
 */
package app.pay.ui

import androidx.core.view.isVisible
import app.analytics.events.NfcAdapterTurnOnEvent
import app.analytics.events.NfcCardDetectedEvent
import app.analytics.events.NfcSuccessScanEvent
import com.yandex.pay.base.presentation.features.nfc.NfcScannerFragment
import com.yandex.pay.base.presentation.features.nfc.tools.NfcEvent
import com.yandex.pay.base.presentation.features.nfc.tools.NfcScan
import io.fitbase.jfoursevenfoursevennine.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Hands the NFC controller's scans (kind 0) or adapter events (kind 1) to the scanner screen. */
class NfcScanHandler(private val fragment: NfcScannerFragment, private val kind: Int) : FlowCollector<Any?> {
    /**
     * Lets the turn-on event be reported only after a DISABLED event, not on a first ENABLED.
     */
    private var wasDisabled = false

    /**
     * Views must be updated on the main thread, so the whole handling runs there.
     */
    override suspend fun emit(value: Any?) = withContext(Dispatchers.Main) {
        val layout = fragment.binding.enabledLayout
        if (kind == 0) {
            when (val scan = value as NfcScan) {
                is NfcScan.Success -> {
                    fragment.report(NfcSuccessScanEvent.INSTANCE)
                    fragment.finish(scan.card)
                }
                is NfcScan.Failure -> {
                    layout.progressImage?.isVisible = false
                    layout.progressSubtitle.setText(R.string.ypay_nfc_read_failed)
                }
            }
        } else {
            when (value as NfcEvent) {
                NfcEvent.CARD_DETECTED -> {
                    fragment.report(NfcCardDetectedEvent.INSTANCE)
                    layout.progressImage?.isVisible = true
                }
                NfcEvent.ENABLED -> {
                    if (wasDisabled) fragment.report(NfcAdapterTurnOnEvent.INSTANCE)
                    wasDisabled = false
                    fragment.showAdapterEnabled(true)
                }
                NfcEvent.DISABLED -> {
                    wasDisabled = true
                    fragment.showAdapterEnabled(false)
                }
            }
        }
    }
}
