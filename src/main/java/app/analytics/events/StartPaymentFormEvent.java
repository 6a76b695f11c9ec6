/*
 * Shared analytics event with no parameters, sent when the payment form opens.
 */
package app.analytics.events;

public final class StartPaymentFormEvent extends AnalyticsEvent {
    public static final StartPaymentFormEvent INSTANCE = new StartPaymentFormEvent();

    public StartPaymentFormEvent() {
        super("start_payment_form", "Платежная форма открыта");
    }
}
