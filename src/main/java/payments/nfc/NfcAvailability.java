/*
 * Records once, at construction, whether the device has a default NFC adapter. An adapter that is
 * present but disabled still counts as available.
 */
package payments.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;

import util.Checks;

public final class NfcAvailability {
    public final boolean nfcAvailable;

    public NfcAvailability(Context context) {
        Checks.checkParameterNotNull(context, "context");
        this.nfcAvailable = NfcAdapter.getDefaultAdapter(context) != null;
    }
}
