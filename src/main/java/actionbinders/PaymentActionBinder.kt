/*
 * Another name for cardbinders.PaymentCardBinder; the two are the same type.
 */
package actionbinders

typealias PaymentActionBinder = cardbinders.PaymentCardBinder
