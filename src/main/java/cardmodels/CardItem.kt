package cardmodels

import app.model.BankLogo
import app.model.PaymentCard
import payment.token.CardNetwork

/** What a card row shows. */
data class CardDetails(
    val id: String,
    val last4: String,
    val name: String,
    val paymentSystem: CardNetwork,
    val artwork: BankLogo?,
)

/** LOCKED: the shop does not accept the card. */
enum class CardState { CHECKED, NOT_CHECKED, LOCKED }

data class CardItem(val card: CardDetails, val state: CardState)

fun PaymentCard.toCardDetails() = CardDetails(
    id = id,
    last4 = title.filter(Char::isDigit).takeLast(4),
    name = description ?: subtitle ?: network.name,
    paymentSystem = network,
    artwork = logo,
)
