/*
 * Shared analytics event with no parameters, sent on a pay button click, when waiting for data
 * from the host app begins.
 */
package app.analytics.events;

public final class PayButtonClickEvent extends AnalyticsEvent {
    public static final PayButtonClickEvent INSTANCE = new PayButtonClickEvent();

    public PayButtonClickEvent() {
        super("pay_button_click", "Клик по кнопке 'Yandex Pay'. Начато ожидание данных от хост-приложения");
    }
}
