// Stand-in for the payment backend's stored data (an outside server's database): kept in memory,
// shared by the routes files, set back to its first state by BackendStub.start().
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.jsonPrimitive

object BackendState {
    /** OAuth tokens the backend refuses with 403. */
    val revokedTokens = mutableSetOf<String>()

    /** Bound cards in card-list form, plus "last4", "expiry" and "bank". */
    val cards = mutableListOf<JsonObject>()

    /** The stored settings fields (defaultCardId, billingContactKey). */
    val settings = mutableMapOf<String, String>()

    /** The order being paid: merchant, currency, amount and rows. */
    var cart: JsonObject = JsonObject(emptyMap())

    /** The checkouts done, as their requests plus the token given. */
    val payments = mutableListOf<JsonObject>()

    var user: JsonObject = JsonObject(emptyMap())

    private var nextCardId = 1L

    @Synchronized
    fun reset() {
        revokedTokens.clear(); cards.clear(); settings.clear(); payments.clear()
        ContactStore.reset()
        nextCardId = 1
        user = buildJsonObject {
            put("uid", "1001"); put("name", "Test User"); put("email", "user@example.com")
            put("avatarUrl", "images/avatar.png")
        }
        addCard("4111111111111111", "12/30", "VISA", "Test Bank")
        addCard("2200000000000004", "07/29", "MIR", "Second Bank")
        cart = cartOf(
            "Demo Shop", "RUB",
            listOf(
                item("product", "300.00", "Coffee beans", "2"),
                item("shipping", "200.00", "Courier"),
                item("discount", "-50.00", "Promo code"),
            ),
        )
    }

    /** Binds a card: its id, title and the card-list fields come from the number it was bound with. */
    @Synchronized
    fun addCard(number: String, expiry: String, network: String, bank: String?): JsonObject {
        val id = nextCardId++
        val last4 = number.takeLast(4)
        val card = buildJsonObject {
            put("id", "card-$id"); put("numericId", id)
            put("title", "${network.lowercase().replaceFirstChar { it.uppercase() }} •••• $last4")
            putJsonArray("authMethods") { add("PAN_ONLY"); add("CLOUD_TOKEN") }
            put("subtitle", expiry); put("network", network); put("description", bank)
            putJsonObject("settings") { put("cvvAlways", network != "MIR") }
            put("last4", last4); put("expiry", expiry); put("bank", bank)
        }
        cards += card
        return card
    }

    /** An order whose amount is the sum of its rows' amounts. */
    fun cartOf(merchant: String, currency: String, items: List<JsonObject>): JsonObject {
        val total = items.sumOf { it["amount"]!!.jsonPrimitive.content.toBigDecimal() }
        return buildJsonObject {
            put("merchant", merchant); put("currency", currency); put("amount", total.setScale(2).toPlainString())
            put("items", kotlinx.serialization.json.JsonArray(items))
        }
    }

    fun item(type: String, amount: String, name: String? = null, quantity: String? = null) = buildJsonObject {
        put("type", type); put("amount", amount); put("name", name); put("quantity", quantity)
    }
}
