// Part of the payment backend's stand-in (see BackendStub.kt): the user details, settings, cards, cart, checkout and images.
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.Base64
import javax.imageio.ImageIO

/**
 * The backend stand-in's data-layer calls: user details, settings, the card list and a card's
 * details, the order (cart), the checkout that turns a payment into a token, and images.
 */
fun paymentRoutes(request: RecordedRequest): MockResponse? {
    val path = request.requestUrl?.encodedPath?.trim('/') ?: return null
    val method = request.method
    if (method == "GET" && path.startsWith("images/")) return image(path.removePrefix("images/"))
    val route = when {
        path == "user/details" && method == "GET" -> { _: JsonObject? -> userDetails(request) }
        path == "settings" && method == "GET" -> { _: JsonObject? -> settings() }
        path == "settings" && method == "PUT" -> ::saveSettings
        path == "cards" && method == "GET" -> { _: JsonObject? -> JsonArray(BackendState.cards) }
        path.matches(Regex("cards/[^/]+/details")) && method == "GET" -> { _: JsonObject? -> cardDetails(path.split('/')[1]) }
        path == "cart" && method == "GET" -> { _: JsonObject? -> BackendState.cart }
        path == "cart" && method == "PUT" -> ::saveCart
        path == "checkout" && method == "POST" -> ::checkout
        else -> return null
    }
    if (!request.authorized()) return forbidden()
    val body = request.body.readUtf8().takeIf { it.isNotBlank() }?.let { Json.parseToJsonElement(it).jsonObject }
    return synchronized(BackendState) {
        try {
            json(route(body).toString())
        } catch (e: RouteError) {
            json(buildJsonObject { put("error", e.message) }.toString(), e.code)
        }
    }
}

private class RouteError(val code: Int, message: String) : Exception(message)

private fun JsonObject.string(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

private fun card(id: String?) = BackendState.cards.firstOrNull { it.string("id") == id }
    ?: throw RouteError(404, "card $id not found")

/** The user, with the avatar's address made absolute on this server. */
private fun userDetails(request: RecordedRequest): JsonElement {
    val avatar = BackendState.user.string("avatarUrl")?.let { request.requestUrl!!.resolve("/$it").toString() }
    return JsonObject(BackendState.user + ("avatarUrl" to JsonPrimitive(avatar)))
}

private fun settings(): JsonElement = JsonObject(BackendState.settings.mapValues { JsonPrimitive(it.value) })

/** Stores the non-null fields given; a default card must be a bound one. */
private fun saveSettings(body: JsonObject?): JsonElement {
    val update = body ?: throw RouteError(400, "settings expected")
    update.string("defaultCardId")?.let { card(it) }
    for (key in listOf("defaultCardId", "billingContactKey")) {
        update.string(key)?.let { BackendState.settings[key] = it }
    }
    return settings()
}

private fun cardDetails(id: String): JsonElement {
    val card = card(id)
    return buildJsonObject {
        putJsonObject("primary") { put("value", "•••• ${card.string("last4")}") }
        putJsonObject("secondary") { put("value", card.string("expiry")) }
        card.string("bank")?.let { bank -> putJsonObject("details") { put("value", bank) } }
    }
}

/** Replaces the order; its amount is recomputed from the rows. */
private fun saveCart(body: JsonObject?): JsonElement {
    val cart = body ?: throw RouteError(400, "cart expected")
    val items = cart["items"]?.jsonArray?.map { it.jsonObject } ?: throw RouteError(400, "items expected")
    BackendState.cart = BackendState.cartOf(
        cart.string("merchant") ?: throw RouteError(400, "merchant expected"),
        cart.string("currency") ?: throw RouteError(400, "currency expected"),
        items,
    )
    return BackendState.cart
}

/**
 * Pays the order with a bound card: amount and currency must be the order's. The token is
 * derived from the payment's data and its sequence number.
 */
private fun checkout(body: JsonObject?): JsonElement {
    val request = body ?: throw RouteError(400, "checkout expected")
    val card = card(request.string("cardId"))
    val cart = BackendState.cart
    if (request.string("amount")?.toBigDecimalOrNull()?.compareTo(cart.string("amount")!!.toBigDecimal()) != 0 ||
        request.string("currency") != cart.string("currency")
    ) {
        throw RouteError(409, "amount or currency differs from the order")
    }
    val digest = MessageDigest.getInstance("SHA-256")
        .digest("${request}#${BackendState.payments.size}".toByteArray())
    val token = Base64.getUrlEncoder().withoutPadding().encodeToString(digest)
    BackendState.payments += buildJsonObject {
        request.forEach { (key, value) -> put(key, value) }
        put("token", token)
    }
    return buildJsonObject {
        put("token", token)
        put("lastFourDigits", card.string("last4"))
        put("network", card.string("network"))
    }
}

/** A 32x32 PNG of one colour taken from the image's name. */
private fun image(name: String): MockResponse {
    val picture = BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB)
    val color = name.hashCode() and 0xFFFFFF
    for (x in 0 until 32) for (y in 0 until 32) picture.setRGB(x, y, color)
    val bytes = ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
    return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(bytes))
}
