/*
 * Shared analytics event with no parameters, sent when the NFC adapter has been turned on.
 */
package app.analytics.events;

public final class NfcAdapterTurnOnEvent extends AnalyticsEvent {
    public static final NfcAdapterTurnOnEvent INSTANCE = new NfcAdapterTurnOnEvent();

    public NfcAdapterTurnOnEvent() {
        super("nfc_reader_feature_nfc_adapter_turn_on", "Nfc adapter включен");
    }
}
