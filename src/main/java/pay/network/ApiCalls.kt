package pay.network

import kotlinx.serialization.DeserializationStrategy
import java.io.IOException

/** The backend answered with a status other than 2xx. */
class ApiException(val code: Int, identifier: String, requestId: String) :
    IOException("$identifier failed with HTTP $code (request $requestId)")

/** Runs [request] on the backend and decodes its JSON answer with the API's converter. */
suspend fun <T> RequestHandler.fetch(request: RequestContext, deserializer: DeserializationStrategy<T>): T {
    val converter = (implementations[ImplementationKey.BACKEND] as OkHttpApiImplementation).converter
    return converter.decodeFromString(deserializer, send(request))
}

/** Runs [request] on the backend and returns the answer's text; a non-2xx status throws [ApiException]. */
suspend fun RequestHandler.send(request: RequestContext): String {
    val token = authChecker.token()
    val authorized = if (token == null) request else WithAuthorization(request, token)
    val result = HttpCallExecutor(this, authorized, ImplementationKey.BACKEND).execute()
    val text = result.body?.use { it.string() }.orEmpty()
    if (!result.isSuccessful) throw ApiException(result.code, result.identifier, result.requestId)
    return text
}

/** The request with the user's token in the Authorization header. */
private class WithAuthorization(private val request: RequestContext, private val token: String) : RequestContext by request {
    override fun getHeaders() = request.getHeaders() + ("Authorization" to "OAuth $token")
}
