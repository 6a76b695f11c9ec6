/*
 * Two token types, PanOnly and CloudToken, with ordinals 0 and 1 by declaration order.
 */
package payment.token;

public enum TokenType {
    PanOnly,
    CloudToken
}
