package pay.network

import billing.ContactsCallbacks
import config.ConfigProvider
import kotlinx.serialization.json.Json
import okhttp3.EventListener
import okhttp3.OkHttpClient

/** The backend API over OkHttp; the base URL is the configured backend address. */
class OkHttpApiImplementation(
    private val config: ConfigProvider,
    // Every call gets the one fixed listener (none), through the callbacks' listener-factory kind.
    val client: OkHttpClient = OkHttpClient.Builder().eventListenerFactory(ContactsCallbacks(EventListener.NONE, 0)).build(),
    val converter: Json = Json { ignoreUnknownKeys = true },
) {
    fun baseUrl(): String = config.backendUrl()
}
