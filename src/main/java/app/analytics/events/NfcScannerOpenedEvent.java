/*
 * Shared analytics event with no parameters, sent when the NFC scanning screen is opened.
 */
package app.analytics.events;

public final class NfcScannerOpenedEvent extends AnalyticsEvent {
    public static final NfcScannerOpenedEvent INSTANCE = new NfcScannerOpenedEvent();

    public NfcScannerOpenedEvent() {
        super("nfc_reader_feature_nfc_scanner_opened", "Открыт экран Nfc");
    }
}
