package interactor

import cardinput.CardInputData
import cards.CardsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import pay.network.HttpMethod
import pay.network.JsonRequest
import pay.network.RequestHandler
import pay.network.fetch

/** Where binding a card stands. */
sealed class BindingStatus {
    object Idle : BindingStatus()
    object Pending : BindingStatus()

    /** The bank asks to confirm the card on its page at [url]. */
    data class ThreeDs(val bindingId: String, val url: String) : BindingStatus()
    data class Bound(val cardId: String) : BindingStatus()
    data class Failed(val error: Throwable) : BindingStatus()
}

@Serializable
internal class BindingAnswer(
    @SerialName("binding_id") val bindingId: String,
    val status: String,
    @SerialName("card_id") val cardId: String? = null,
    val url: String? = null,
    val error: String? = null,
)

/** Binds cards through the backend (cards/bind), with the bank's 3-DS confirmation when it asks; a bound card reloads the card list. */
class CardBindingInteractor(private val handler: RequestHandler, private val cards: CardsRepository) {
    private val mutableStatus = MutableStateFlow<BindingStatus>(BindingStatus.Idle)
    val status: StateFlow<BindingStatus> = mutableStatus.asStateFlow()

    suspend fun bind(card: CardInputData) {
        mutableStatus.value = BindingStatus.Pending
        val body = buildJsonObject {
            put("number", card.number)
            put("expiry", card.expiry)
            put("cvv", card.cvv)
        }
        run { handler.fetch(JsonRequest("bind_card", HttpMethod.POST, "cards/bind", body), BindingAnswer.serializer()) }
    }

    /** The bank page finished: asks the backend how the binding ended. */
    suspend fun completeThreeDs() {
        val current = status.value as? BindingStatus.ThreeDs ?: return
        mutableStatus.value = BindingStatus.Pending
        run { handler.fetch(JsonRequest("binding_status", HttpMethod.GET, "cards/bind/${current.bindingId}"), BindingAnswer.serializer()) }
    }

    /** The user left the bank page without finishing it. */
    fun cancel() {
        mutableStatus.value = BindingStatus.Failed(IllegalStateException("3-DS confirmation cancelled"))
    }

    fun reset() {
        mutableStatus.value = BindingStatus.Idle
    }

    private suspend fun run(call: suspend () -> BindingAnswer) {
        mutableStatus.value = try {
            val answer = call()
            when (answer.status) {
                "bound" -> BindingStatus.Bound(answer.cardId.orEmpty()).also { cards.refresh() }
                "3ds" -> BindingStatus.ThreeDs(answer.bindingId, answer.url.orEmpty())
                else -> BindingStatus.Failed(IllegalStateException(answer.error ?: answer.status))
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            BindingStatus.Failed(e)
        }
    }
}
