/*
 * Sends one HTTP request described by a RequestContext through an OkHttp client and suspends until
 * the response arrives, returning it as an HttpResult. execute checks authorization and picks the
 * implementation registered under implementationKey. Inside suspendCancellableCoroutine it then
 * builds the body, headers and URL from the request's encoded form. The call is enqueued through
 * the Firebase performance wrapper with a ResponseCallback that holds the continuation, and
 * cancelling the coroutine cancels the call. A 403 response notifies the handler's authFacade
 * before the result is built.
 */
package pay.network

import bn.NotAuthorizedException
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import x6.StringUtils
import java.net.HttpURLConnection

class HttpCallExecutor(
    private val handler: RequestHandler,
    private val request: RequestContext,
    private val implementationKey: ImplementationKey
) {
    suspend fun execute(): HttpResult {
        // Authorization is checked before any encoding or network work, and a failure throws with
        // the request identifier.
        if (!handler.authChecker.isAuthorized()) {
            throw NotAuthorizedException(request.getIdentifier())
        }
        val implementation = handler.implementations[implementationKey]
            ?: throw IllegalStateException("implementation for $implementationKey must be provided!")
        // The implementation registered under this key must be an OkHttpApiImplementation, or this
        // cast throws ClassCastException.
        val okHttpImplementation = implementation as OkHttpApiImplementation

        val response: Response = suspendCancellableCoroutine { continuation ->
            val encodedMap = request.getBodyEncoder()
                .encode(request.getCancellationToken(), okHttpImplementation.converter)
            val body = encodedMap.body as RequestBody?
            val headerValues = request.getHeaders()
            // Headers.Builder.add appends rather than replaces, so a caller-supplied Connection
            // header is sent alongside keep-alive.
            val headersBuilder = Headers.Builder().add("Connection", "keep-alive")
            for (name in headerValues.keys) {
                headersBuilder.add(name, headerValues[name]!!)
            }
            if (body != null) {
                headersBuilder.add("Content-Type", body.contentType().toString())
            }
            val headers = headersBuilder.build()

            val urlBuilder = okHttpImplementation.baseUrl().toHttpUrl().newBuilder()
                .addEncodedPathSegments(request.getSubPath())
            for ((key, value) in encodedMap.queryParameters as Map<*, *>) {
                // Keys and values are percent-encoded here, and a null value adds the key with no
                // value.
                urlBuilder.addQueryParameter(key as String, value as String?)
            }
            val url = urlBuilder.build()

            val okHttpRequest = Request.Builder()
                .url(url)
                .headers(headers)
                .method(StringUtils.methodName(request.getMethod()), encodedMap.body as RequestBody?)
                .build()

            val call = okHttpImplementation.client.newCall(okHttpRequest)
            FirebasePerfOkHttpClient.enqueue(call, ResponseCallback(continuation, request))
            continuation.invokeOnCancellation { call.cancel() }
        }

        // A 403 only triggers handleForbidden, and the response is still returned as a normal
        // result.
        if (response.code == HttpURLConnection.HTTP_FORBIDDEN) {
            handler.authFacade.handleForbidden()
        }

        // A missing X-Request-Id header becomes an empty string in the result.
        val requestId = response.header("X-Request-Id", null)
        return HttpResult(
            request.getIdentifier(),
            requestId ?: "",
            response.code,
            response.isSuccessful,
            response.body
        )
    }
}
