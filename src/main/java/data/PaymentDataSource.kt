package data

import app.domain.CardSource
import app.dto.CardRequest
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import pay.network.HttpMethod
import pay.network.JsonRequest
import pay.network.RequestHandler
import pay.network.fetch
import settings.UserSettings
import userdetails.UserDetails

/** The backend's read side: the user, the settings, the cards and the order. */
class PaymentDataSource(private val handler: RequestHandler) {
    suspend fun userDetails(): UserDetails = get("user/details", UserDetails.serializer())

    suspend fun settings(): UserSettings = get("settings", UserSettings.serializer())

    /** Stores the given settings fields (null fields stay as they are) and returns all settings. */
    suspend fun saveSettings(settings: UserSettings): UserSettings = handler.fetch(
        JsonRequest("settings.save", HttpMethod.PUT, "settings", Json.encodeToJsonElement(UserSettings.serializer(), settings)),
        UserSettings.serializer(),
    )

    suspend fun cards(): List<CardRequest> = get("cards", ListSerializer(CardRequest.serializer()))

    suspend fun cardDetails(cardId: String): CardSource = get("cards/$cardId/details", CardSource.serializer())

    suspend fun cart(): CartDto = get("cart", CartDto.serializer())

    private suspend fun <T> get(path: String, deserializer: kotlinx.serialization.DeserializationStrategy<T>): T =
        handler.fetch(JsonRequest(path, HttpMethod.GET, path), deserializer)
}
