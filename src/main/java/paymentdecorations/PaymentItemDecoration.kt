/*
 * Gives the decoration package's ItemDecoration a second name in this package.
 */
package paymentdecorations

typealias PaymentItemDecoration = decoration.ItemDecoration
