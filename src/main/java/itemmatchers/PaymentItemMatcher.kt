/*
 * PaymentItemMatcher is another name for factories.IntFactory, the same type.
 */
package itemmatchers

typealias PaymentItemMatcher = factories.IntFactory
