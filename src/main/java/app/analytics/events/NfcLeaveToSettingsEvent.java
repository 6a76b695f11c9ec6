/*
 * Shared analytics event with no parameters, sent when the user opens settings to turn on NFC.
 */
package app.analytics.events;

public final class NfcLeaveToSettingsEvent extends AnalyticsEvent {
    public static final NfcLeaveToSettingsEvent INSTANCE = new NfcLeaveToSettingsEvent();

    public NfcLeaveToSettingsEvent() {
        super("nfc_reader_feature_leave_to_settings", "пользователь открыл настройки для включения Nfc");
    }
}
