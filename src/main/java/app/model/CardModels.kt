package app.model

import payment.token.CardNetwork

enum class AuthMethod { PanOnly, CloudToken }

data class CardOptions(@JvmField val cvvAlways: Boolean)

/** A bound card as the backend describes it. */
data class CardInfo(
    @JvmField val id: String,
    @JvmField val numericId: Long,
    @JvmField val title: String,
    @JvmField val authMethods: List<AuthMethod>,
    @JvmField val subtitle: String?,
    @JvmField val network: CardNetwork,
    @JvmField val description: String?,
    @JvmField val options: CardOptions,
)

/** The image of the card's bank, served by the backend. */
data class BankLogo(@JvmField val url: String)

/** A card as the payment screens show it; [isDefault] marks the user's default card. */
data class PaymentCard(
    @JvmField val id: String,
    @JvmField val numericId: Long,
    @JvmField val title: String,
    @JvmField val isDefault: Boolean,
    @JvmField val authMethods: List<AuthMethod>,
    @JvmField val subtitle: String?,
    @JvmField val network: CardNetwork,
    @JvmField val description: String?,
    @JvmField val logo: BankLogo?,
    @JvmField val options: CardOptions,
)
