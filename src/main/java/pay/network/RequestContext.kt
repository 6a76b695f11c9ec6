/*
 * Describes one backend call as the executor reads it, and gives a JSON implementation of it. The
 * executor reads the identifier, method, sub-path, headers and token through the getters. It then
 * runs the body encoder with the API's converter. JsonRequest's encoder first checks the token,
 * then serializes its JsonElement into a UTF-8 JSON body, or gives no body when none was set. Its
 * query map is passed on unchanged.
 */
package pay.network

import com.google.android.gms.tasks.CancellationToken
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.CancellationException

/** One HTTP call as the executor reads it. */
interface RequestContext {
    fun getIdentifier(): String
    fun getMethod(): HttpMethod
    fun getSubPath(): String
    fun getHeaders(): Map<String, String>
    fun getCancellationToken(): CancellationToken?
    fun getBodyEncoder(): BodyEncoder
}

enum class HttpMethod { GET, POST, PUT, PATCH, DELETE }

/** Turns the request's payload into the body and query parameters, with the API's converter. */
fun interface BodyEncoder {
    fun encode(cancellationToken: CancellationToken?, converter: Json): EncodedBody
}

/**
 * Query values may be null; the map is handed on as given.
 */
class EncodedBody(val body: RequestBody?, val queryParameters: Map<String, String?>)

/** A call with an optional JSON body; [subPath] is already URL-encoded, relative to the base URL. */
class JsonRequest(
    private val identifier: String,
    private val method: HttpMethod,
    private val subPath: String,
    private val body: JsonElement? = null,
    private val query: Map<String, String?> = emptyMap(),
    private val headers: Map<String, String> = emptyMap(),
    private val cancellationToken: CancellationToken? = null,
) : RequestContext {
    override fun getIdentifier() = identifier
    override fun getMethod() = method
    override fun getSubPath() = subPath
    override fun getHeaders() = headers
    override fun getCancellationToken() = cancellationToken
    /**
     * Cancellation is checked only when the body is encoded, so a token cancelled after this point
     * does not stop the encoded call here.
     */
    override fun getBodyEncoder() = BodyEncoder { token, converter ->
        if (token?.isCancellationRequested == true) throw CancellationException("$identifier cancelled")
        EncodedBody(
            body?.let { converter.encodeToString(JsonElement.serializer(), it).toRequestBody(JSON) },
            query,
        )
    }

    private companion object {
        /**
         * Media type of every JSON body this class builds.
         */
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
