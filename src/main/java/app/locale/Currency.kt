package app.locale

/** The currencies the SDK shows amounts in, in CurrencyMapper's order. */
enum class Currency { RUB, BYN, USD, EUR, KZT, UAH, AMD, GEL, AZN, KGS, GBP, SEK, PLN, INR, CZK, CAD, BRL, AUD, UZS }

/** The merchant's country. */
enum class Region { RU, US }
