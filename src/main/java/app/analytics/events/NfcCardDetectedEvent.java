/*
 * Shared analytics event with no parameters, sent when the user brings a card to the reader.
 */
package app.analytics.events;

public final class NfcCardDetectedEvent extends AnalyticsEvent {
    public static final NfcCardDetectedEvent INSTANCE = new NfcCardDetectedEvent();

    public NfcCardDetectedEvent() {
        super("nfc_reader_feature_card_detected", "Пользователь поднес карту");
    }
}
