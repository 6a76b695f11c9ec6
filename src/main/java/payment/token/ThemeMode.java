/*
 * Three theme modes. Declaration order fixes each ordinal(), with SYSTEM as 0.
 */
package payment.token;

public enum ThemeMode {
    SYSTEM,
    LIGHT,
    DARK
}
