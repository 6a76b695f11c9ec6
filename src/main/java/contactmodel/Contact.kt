package contactmodel

import billing.ContactStatus
import contactid.ContactId

/** A saved billing contact as the backend holds it. */
data class Contact(
    val id: ContactId,
    val name: String?,
    val familyName: String?,
    val phone: String?,
    val email: String?,
)

/** A contact with its check against the required fields and whether it is the chosen one. */
data class ContactState(val fields: Contact, val validation: ContactStatus, val isSelected: Boolean) : fh.b_2 {
    val id get() = fields.id
    override val name get() = fields.name
    val familyName get() = fields.familyName
    val phone get() = fields.phone
    override val email get() = fields.email
    val status get() = validation

    override fun e() = id.value
    override fun b() = isSelected
    override fun d() = phone
    override fun a() = familyName
}
