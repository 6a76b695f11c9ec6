/*
 * PaymentState singleton with no fields. Since equals is not overridden, instances compare by
 * identity.
 */
package payment.state;

public final class Idle implements PaymentState {
    public static final Idle INSTANCE = new Idle();
}
