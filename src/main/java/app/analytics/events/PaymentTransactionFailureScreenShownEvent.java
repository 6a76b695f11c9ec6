/*
 * Shared analytics event with no parameters, sent when the user sees the screen for a failed
 * payment transaction.
 */
package app.analytics.events;

public final class PaymentTransactionFailureScreenShownEvent extends AnalyticsEvent {
    public static final PaymentTransactionFailureScreenShownEvent INSTANCE = new PaymentTransactionFailureScreenShownEvent();

    public PaymentTransactionFailureScreenShownEvent() {
        super("payment_transaction_failure_screen_shown", "Пользователь увидел экран неуспеха транзакции");
    }
}
