package app.dto

import kotlinx.serialization.Serializable

/** A card of the backend's card list (GET cards). */
@Serializable
data class CardRequest(
    @JvmField val id: String,
    @JvmField val numericId: Long,
    @JvmField val title: String,
    @JvmField val authMethods: List<String>,
    @JvmField val subtitle: String? = null,
    @JvmField val network: String,
    @JvmField val description: String? = null,
    @JvmField val settings: CardSettings? = null,
)

@Serializable
data class CardSettings(
    @JvmField val allowed: Boolean? = null,
    @JvmField val enabled: Boolean? = null,
    @JvmField val cvvAlways: Boolean? = null,
    @JvmField val visible: Boolean? = null,
    @JvmField val active: Boolean? = null,
)

/** The text lines of a card: masked number, expiry and the bank (when known). */
data class CardDetails(@JvmField val maskedNumber: String, @JvmField val expiry: String, @JvmField val bank: String?)

/** A payer contact as the backend stores it. */
@Serializable
data class ContactInfo(
    @JvmField val id: String,
    @JvmField val type: String,
    @JvmField val name: String? = null,
    @JvmField val familyName: String? = null,
    @JvmField val phone: String? = null,
    @JvmField val email: String? = null,
)
