/*
 * Gives factories.IntFactory the name PaymentMethodMatcher in this package.
 */
package methodmatchers

typealias PaymentMethodMatcher = factories.IntFactory
