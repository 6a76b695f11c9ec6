package nfc

import android.content.Context
import app.analytics.events.PayEvent
import metrica.Metrica
import payments.nfc.NfcAvailability

/** Card reading by NFC is offered when the device has an NFC adapter and the NFC experiment is on. */
class IsNfcSupportedAndRequiredUseCase(
    private val context: Context,
    private val isRequired: Boolean,
    private val metrica: Metrica,
) {
    operator fun invoke(): Boolean {
        val isSupported = NfcAvailability(context).nfcAvailable
        metrica.report(PayEvent(isSupported, 2))
        metrica.report(PayEvent(isRequired, 0))
        return isSupported && isRequired
    }
}
