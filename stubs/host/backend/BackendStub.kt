// Stand-in for the payment backend (an outside server): a small HTTP server on 127.0.0.1, its
// port from the setting "backend.port" (0 = any free port), state in memory. OkHttp's
// MockWebServer does the HTTP part; each area's routes file answers the calls its repositories
// make, computed from the request.
package backend

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicLong

/** One area's routes: answers a request it knows, or null. */
typealias Routes = (RecordedRequest) -> MockResponse?

class BackendStub(private val routes: List<Routes> = listOf(::paymentRoutes, ::cardRoutes, ::contactRoutes)) {
    private val server = MockWebServer()

    /** Base URL the SDK's HTTP layer is pointed at (the "backend.url" setting). */
    val url: String get() = server.url("/").toString()

    fun start(): BackendStub {
        BackendState.reset()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                routes.firstNotNullOfOrNull { it(request) } ?: MockResponse().setResponseCode(404)
        }
        server.start(InetAddress.getByName("127.0.0.1"), Integer.getInteger("backend.port", 0))
        System.setProperty("backend.url", url)
        return this
    }

    fun stop() = server.shutdown()
}

private val requestIds = AtomicLong()

/** A JSON answer with the given status; each answer carries its own X-Request-Id. */
fun json(body: String, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
        .setHeader("X-Request-Id", "req-${requestIds.incrementAndGet()}").setBody(body)

/** True when the request carries an OAuth token the backend has not revoked. */
fun RecordedRequest.authorized(): Boolean {
    val token = getHeader("Authorization")?.removePrefix("OAuth ")?.trim()
    return !token.isNullOrEmpty() && token !in BackendState.revokedTokens
}

/** The answer to a call without a valid token. */
fun forbidden(): MockResponse = json("""{"error":"forbidden"}""", 403)
