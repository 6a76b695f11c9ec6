/*
 * Shared analytics event with no parameters, sent when a card is recognised successfully.
 */
package app.analytics.events;

public final class NfcSuccessScanEvent extends AnalyticsEvent {
    public static final NfcSuccessScanEvent INSTANCE = new NfcSuccessScanEvent();

    public NfcSuccessScanEvent() {
        super("nfc_reader_feature_success_scan", "Успешное распознавание");
    }
}
