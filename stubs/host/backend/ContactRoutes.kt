// Part of the payment backend's stand-in (see BackendStub.kt): billing contacts listed, created, updated and deleted, per user token.
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** The stored billing contacts, one list per user token; cleared by BackendState.reset(). */
object ContactStore {
    val byUser = mutableMapOf<String, MutableList<JsonObject>>()

    /** The payer contact fields the merchant requires for the order ("EMAIL", "PHONE"); none by default. */
    val requiredFields = mutableListOf<String>()
    private var nextId = 1L

    fun reset() {
        byUser.clear()
        requiredFields.clear()
        nextId = 1
    }

    fun newId() = "contact-${nextId++}"
}

private val fields = listOf("name", "familyName", "phone", "email")

/** The backend stand-in's contact calls: GET/POST contacts, PUT/DELETE contacts/{id}, GET contacts/required. */
fun contactRoutes(request: RecordedRequest): MockResponse? {
    val path = request.requestUrl?.encodedPath?.trim('/') ?: return null
    if (path == "contacts/required" && request.method == "GET") {
        return if (request.authorized()) json("""{"billingFields":${JsonArray(ContactStore.requiredFields.map(::JsonPrimitive))}}""") else forbidden()
    }
    val id = path.removePrefix("contacts/").takeIf { it != path && '/' !in it }
    if (path != "contacts" && id == null) return null
    if (!request.authorized()) return forbidden()
    val user = request.getHeader("Authorization")!!
    val body = request.body.readUtf8().takeIf { it.isNotBlank() }?.let { Json.parseToJsonElement(it).jsonObject }
    synchronized(BackendState) {
        val contacts = ContactStore.byUser.getOrPut(user) { mutableListOf() }
        val index = contacts.indexOfFirst { (it["id"] as JsonPrimitive).content == id }
        return when {
            id == null && request.method == "GET" -> json(JsonArray(contacts).toString())
            id == null && request.method == "POST" -> json(contactOf(ContactStore.newId(), body).also { contacts += it }.toString())
            id == null -> null
            index < 0 -> json("""{"error":"contact $id not found"}""", 404)
            request.method == "PUT" -> json(contactOf(id, body).also { contacts[index] = it }.toString())
            request.method == "DELETE" -> json(contacts.removeAt(index).toString())
            else -> null
        }
    }
}

/** A stored contact: the id and the known fields of the request body. */
private fun contactOf(id: String, body: JsonObject?): JsonObject = buildJsonObject {
    put("id", id)
    for (field in fields) put(field, body?.get(field) ?: JsonNull)
}
