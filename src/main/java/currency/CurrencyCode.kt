package currency

/** ISO 4217 codes of the currencies a payment can be in (the names go to java.util.Currency). */
enum class CurrencyCode { RUB, BYN, USD, EUR, KZT, UAH, AMD, GEL, AZN, KGS, GBP, SEK, PLN, INR, CZK, CAD, BRL, AUD, UZS }
