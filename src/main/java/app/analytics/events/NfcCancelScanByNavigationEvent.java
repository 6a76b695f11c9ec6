/*
 * Shared analytics event with no parameters, sent when NFC scanning is stopped because the user
 * navigated back.
 */
package app.analytics.events;

public final class NfcCancelScanByNavigationEvent extends AnalyticsEvent {
    public static final NfcCancelScanByNavigationEvent INSTANCE = new NfcCancelScanByNavigationEvent();

    public NfcCancelScanByNavigationEvent() {
        super("nfc_reader_feature_cancel_scan_by_navigation", "Процесс сканирования прерван переходом назад");
    }
}
