package pay.network

import config.ConfigProvider
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/** The backend API over OkHttp; the base URL is the configured backend address. */
class OkHttpApiImplementation(
    private val config: ConfigProvider,
    val client: OkHttpClient = OkHttpClient(),
    val converter: Json = Json { ignoreUnknownKeys = true },
) {
    fun baseUrl(): String = config.backendUrl()
}
