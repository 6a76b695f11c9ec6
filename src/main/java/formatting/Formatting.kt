/*
 * Formats an amount string for a currency and locale through MoneyFormatter.
 */
package formatting

import java.util.Currency
import java.util.Locale
import money.MoneyFormatter

fun formatAmount(currency: Currency, locale: Locale, amount: String, keepFraction: Boolean) =
    MoneyFormatter.format(currency, locale, amount, keepFraction)
