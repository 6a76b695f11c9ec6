/*
 * Collects the fragment's NFC controller scanFlow into an NfcScanHandler of kind 0, returning at
 * once if the controller or the flow is null.
 */
package app.pay.ui

import com.yandex.pay.base.presentation.features.nfc.NfcScannerFragment

class NfcScanCollector(private val fragment: NfcScannerFragment) {

    suspend fun collectScans() {
        val nfcController = fragment.nfcController ?: return
        val nfcEventFlow = nfcController.scanFlow ?: return

        nfcEventFlow.collect(NfcScanHandler(fragment, 0))
    }
}
