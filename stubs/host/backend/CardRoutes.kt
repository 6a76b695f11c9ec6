// Part of the payment backend's stand-in (see BackendStub.kt): card binding, its 3-DS bank page and the bound cards.
package backend

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** A card binding on the stand-in: the card, then "3ds" until the bank page ends it "bound" or "failed". */
class Binding(val id: String, val number: String, val expiry: String, @Volatile var status: String, @Volatile var cardId: String? = null)

/** The cards bound on the stand-in (the card list can show them), and their bindings. */
object CardStore {
    val bindings = ConcurrentHashMap<String, Binding>()
    val boundCards: List<Binding> get() = bindings.values.filter { it.status == "bound" }
    private val ids = AtomicInteger()

    fun nextId() = ids.incrementAndGet().toString()
}

/**
 * The backend stand-in's card calls: POST cards/bind {number, expiry (MMYY), cvv} checks the card
 * and asks for 3-DS; the bank page /3ds/{id} confirms or declines it and returns to /3ds/{id}/done;
 * GET cards/bind/{id} tells how the binding stands.
 */
fun cardRoutes(request: RecordedRequest): MockResponse? {
    val path = request.requestUrl?.encodedPath ?: return null
    val parts = path.trim('/').split('/')
    return when {
        request.method == "POST" && path == "/cards/bind" -> bind(request)
        request.method == "GET" && parts.size == 3 && parts[0] == "cards" && parts[1] == "bind" ->
            CardStore.bindings[parts[2]]?.let { json(answer(it, request)) } ?: json("""{"error":"no binding"}""", 404)
        parts.size == 2 && parts[0] == "3ds" -> CardStore.bindings[parts[1]]?.let { bankPage(it) }
        parts.size == 3 && parts[0] == "3ds" && parts[2] in setOf("confirm", "decline") -> CardStore.bindings[parts[1]]?.let {
            if (it.status == "3ds") {
                it.status = if (parts[2] == "confirm") "bound" else "failed"
                if (it.status == "bound") it.cardId = bound(it)
            }
            MockResponse().setResponseCode(302).setHeader("Location", "/3ds/${it.id}/done")
        }
        parts.size == 3 && parts[0] == "3ds" && parts[2] == "done" ->
            MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>Done</body></html>")
        else -> null
    }
}

private fun bind(request: RecordedRequest): MockResponse {
    val body = JSONObject(request.body.readUtf8())
    val number = body.optString("number")
    val expiry = body.optString("expiry")
    val cvv = body.optString("cvv")
    val id = CardStore.nextId()
    val error = when {
        !luhn(number) || number.length !in 12..19 -> "invalid card number"
        !notExpired(expiry) -> "card expired"
        cvv.length !in 3..4 || !cvv.all(Char::isDigit) -> "invalid cvv"
        else -> null
    }
    val binding = Binding(id, number, expiry, if (error == null) "3ds" else "failed")
    CardStore.bindings[id] = binding
    return json(answer(binding, request, error))
}

private fun answer(binding: Binding, request: RecordedRequest, error: String? = null): String = JSONObject().apply {
    put("binding_id", binding.id)
    put("status", binding.status)
    binding.cardId?.let { put("card_id", it) }
    if (binding.status == "3ds") put("url", request.requestUrl!!.newBuilder().encodedPath("/3ds/${binding.id}").query(null).build().toString())
    if (binding.status == "failed") put("error", error ?: "declined by the bank")
}.toString()

private fun bankPage(binding: Binding): MockResponse = MockResponse().setHeader("Content-Type", "text/html").setBody(
    "<html><body><p>Confirm card ending ${binding.number.takeLast(4)}</p>" +
        "<a id=\"confirm\" href=\"/3ds/${binding.id}/confirm\">Confirm</a> <a id=\"decline\" href=\"/3ds/${binding.id}/decline\">Decline</a></body></html>",
)

/** Puts the confirmed card into the card list; its id there becomes the binding's card id. */
private fun bound(binding: Binding): String {
    val network = when {
        binding.number.startsWith("4") -> "VISA"
        binding.number.take(4).toInt() in 2200..2204 -> "MIR"
        binding.number.take(2).toInt() in 51..55 || binding.number.take(4).toInt() in 2221..2720 -> "MASTERCARD"
        else -> "UNKNOWN"
    }
    val expiry = binding.expiry.take(2) + "/" + binding.expiry.takeLast(2)
    return BackendState.addCard(binding.number, expiry, network, null)["id"]!!.jsonPrimitive.content
}

private fun luhn(number: String): Boolean = number.isNotEmpty() && number.all(Char::isDigit) &&
    number.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) (it * 2).let { d -> if (d > 9) d - 9 else d } else it } }.sum() % 10 == 0

private fun notExpired(expiry: String): Boolean {
    if (expiry.length != 4 || !expiry.all(Char::isDigit)) return false
    val month = expiry.take(2).toInt()
    val now = Calendar.getInstance()
    return month in 1..12 && (2000 + expiry.takeLast(2).toInt()) * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
}
