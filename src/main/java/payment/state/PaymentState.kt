package payment.state

/** Marker of the payment states (Idle, BankLogoSuccess). */
interface PaymentState
