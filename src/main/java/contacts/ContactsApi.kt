/*
 * Maps the backend's contact endpoints to suspend calls through RequestHandler. JSON responses
 * decode to ContactDto and then to Contact. Create and update share one save path, which builds
 * the request body from a BillingContact. Each request carries a name, an HTTP method and a
 * relative path, and per-contact paths URL-encode the id. Handler failures propagate to the
 * caller, except in fetch, which wraps them in a Result.
 */
package contacts

import billing.ContactField
import checkout.fields.RequiredFields
import contactid.ContactId
import contactmodel.Contact
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import pay.network.HttpMethod
import pay.network.JsonRequest
import pay.network.RequestHandler
import pay.network.fetch
import pay.network.send
import settings.UserSettings
import java.net.URLEncoder

/**
 * Wire form of a contact. Only id is required, and any missing field decodes as null.
 */
@Serializable
private class ContactDto(
    val id: String,
    val name: String? = null,
    val familyName: String? = null,
    val phone: String? = null,
    val email: String? = null,
) {
    /**
     * Wraps the raw id in ContactId, which is the key the rest of the code uses for contacts.
     */
    fun toContact() = Contact(ContactId(id), name, familyName, phone, email)
}

/**
 * A response without billingFields decodes as an empty list, meaning no field is required.
 */
@Serializable
private class RequiredFieldsDto(val billingFields: List<ContactField> = emptyList())

/** The backend's contact calls: list, create, update and delete under "contacts". */
class ContactsApi(private val handler: RequestHandler) {
    suspend fun list(): List<Contact> =
        handler.fetch(JsonRequest("contacts_list", HttpMethod.GET, "contacts"), ListSerializer(ContactDto.serializer()))
            .map { it.toContact() }

    /** The kind-1 contacts fetch: the list, or the failure. */
    suspend fun fetch(params: Any?): Result<Any?> = runCatching { list() }

    suspend fun create(contact: BillingContact): Contact = save("contacts_create", HttpMethod.POST, "contacts", contact)

    suspend fun update(id: ContactId, contact: BillingContact): Contact =
        save("contacts_update", HttpMethod.PUT, path(id), contact)

    suspend fun delete(id: ContactId) {
        // Sends the request with no body and reads no response.
        handler.send(JsonRequest("contacts_delete", HttpMethod.DELETE, path(id)))
    }

    /** The contact fields the merchant requires for the order. */
    suspend fun requiredFields() = RequiredFields(
        handler.fetch(JsonRequest("contacts_required", HttpMethod.GET, "contacts/required"), RequiredFieldsDto.serializer()).billingFields,
        emptyList<Any>(),
    )

    /** Stores [id] as the selected contact's key in the user's settings; all settings come back. */
    suspend fun saveSelected(id: ContactId): UserSettings = handler.fetch(
        JsonRequest("settings.save", HttpMethod.PUT, "settings", buildJsonObject { put("billingContactKey", id.value) }),
        UserSettings.serializer(),
    )

    /**
     * Encodes the id so characters such as '/' or '?' stay inside one path segment. For example,
     * id "a/b" gives "contacts/a%2Fb". URLEncoder turns spaces into '+'.
     */
    private fun path(id: ContactId) = "contacts/" + URLEncoder.encode(id.value, "UTF-8")

    /**
     * The surname is sent under the key familyName to match ContactDto, and null fields are sent
     * as JSON null. The result is the contact as the backend returns it after saving.
     */
    private suspend fun save(name: String, method: HttpMethod, path: String, contact: BillingContact): Contact {
        val body: JsonElement = buildJsonObject {
            put("name", contact.name)
            put("familyName", contact.surname)
            put("phone", contact.phone)
            put("email", contact.email)
        }
        return handler.fetch(JsonRequest(name, method, path, body), ContactDto.serializer()).toContact()
    }
}
