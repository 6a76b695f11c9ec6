package app.contact

import kotlinx.serialization.Serializable

/** A contact as entered or loaded, before normalising. */
@Serializable
data class ContactSource(
    val id: String,
    val type: String,
    val name: String? = null,
    val familyName: String? = null,
    val phone: String? = null,
    val email: String? = null,
)

/** The payer sent with a checkout. */
@Serializable
data class PayerInfo(
    val id: String,
    val type: String,
    val name: String?,
    val familyName: String?,
    val email: String?,
    val phone: String?,
)
