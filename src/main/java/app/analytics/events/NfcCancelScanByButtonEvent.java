/*
 * Shared analytics event with no parameters, sent when NFC scanning is stopped by the button for
 * manual entry.
 */
package app.analytics.events;

public final class NfcCancelScanByButtonEvent extends AnalyticsEvent {
    public static final NfcCancelScanByButtonEvent INSTANCE = new NfcCancelScanByButtonEvent();

    public NfcCancelScanByButtonEvent() {
        super("nfc_reader_feature_cancel_scan_by_button", "Процесс сканирования прерван переходом через кнопку - 'Ввести вручную'");
    }
}
