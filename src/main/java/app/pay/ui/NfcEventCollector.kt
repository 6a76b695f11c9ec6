/*
 * Collects the fragment's NFC controller eventFlow into an NfcScanHandler of kind 1, returning at
 * once if the controller or the flow is null.
 */
package app.pay.ui

import com.yandex.pay.base.presentation.features.nfc.NfcScannerFragment

class NfcEventCollector(private val fragment: NfcScannerFragment) {

    suspend fun collectEvents() {
        val nfcController = fragment.nfcController ?: return
        val nfcEventFlow = nfcController.eventFlow ?: return

        nfcEventFlow.collect(NfcScanHandler(fragment, 1))
    }
}
