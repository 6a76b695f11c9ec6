package summary

import kotlinx.serialization.Serializable

/** The order summary a card input screen is opened with (its "summary" argument, as JSON). */
@Serializable
data class SummaryState(
    val merchantName: String? = null,
    val orderSum: String = "",
    val currencyCode: String = "RUB",
    val countProducts: Int = 0,
)
