/*
 * Card networks plus UNKNOWN. PaymentSuccess parcels a network by its name(), so renaming a
 * constant changes the parceled data.
 */
package payment.token;

public enum CardNetwork {
    AMEX,
    DISCOVER,
    JCB,
    MASTERCARD,
    VISA,
    MIR,
    UNIONPAY,
    UZCARD,
    MAESTRO,
    VISAELECTRON,
    HUMOCARD,
    UNKNOWN
}
