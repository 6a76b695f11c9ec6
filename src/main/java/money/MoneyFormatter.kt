package money

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object MoneyFormatter {
    /**
     * [amount] (a decimal string) in [currency] as [locale] writes money. Whole amounts lose their
     * fraction unless [keepFraction]: "100.00" RUB in ru-RU is "100 ₽".
     */
    fun format(currency: Currency, locale: Locale, amount: String, keepFraction: Boolean): String {
        val value = BigDecimal(amount.trim())
        val format = NumberFormat.getCurrencyInstance(locale)
        format.currency = currency
        if (!keepFraction && value.stripTrailingZeros().scale() <= 0) format.maximumFractionDigits = 0
        return format.format(value)
    }
}

fun Currency.formatAmount(locale: Locale, amount: String, keepFraction: Boolean) =
    MoneyFormatter.format(this, locale, amount, keepFraction)
