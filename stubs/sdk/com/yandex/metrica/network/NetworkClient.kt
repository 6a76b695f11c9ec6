// Stand-in for the analytics SDK's HTTP client (an outside SDK): it makes the real HTTP call with
// java.net.HttpURLConnection.
package com.yandex.metrica.network

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/** An HTTP request: its url, method and headers. */
class Request(val url: String, val method: String, val headers: Map<String, String>) {
    /** Builds a request for url; b is the method (GET unless set). */
    class Builder(private val url: String) {
        @JvmField var b: String = "GET"
        private val headers = LinkedHashMap<String, String>()

        fun a(name: String, value: String): Builder = apply { headers[name] = value }

        fun b(): Request = Request(url, b, headers)
    }
}

/** What came back: the status code, the body and headers, or the exception that stopped the call. */
class Response(val code: Int, val body: ByteArray, val headers: Map<String, List<String>>, val exception: Throwable?)

/** A request ready to run on its client; b() runs it. */
class Call(private val client: NetworkClient, private val request: Request) {
    fun b(): Response {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(request.url).openConnection() as HttpURLConnection
            connection.requestMethod = request.method
            request.headers.forEach(connection::setRequestProperty)
            client.a?.let { connection.connectTimeout = it }
            client.b?.let { connection.readTimeout = it }
            client.e?.let { connection.instanceFollowRedirects = it }
            if (connection is HttpsURLConnection) client.c?.let { connection.sslSocketFactory = it }
            val code = connection.responseCode
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val body = stream?.use { it.readBytes() } ?: ByteArray(0)
            Response(code, body, connection.headerFields.filterKeys { it != null }, null)
        } catch (e: IOException) {
            Response(0, ByteArray(0), emptyMap(), e)
        } finally {
            connection?.disconnect()
        }
    }
}

/** An HTTP client: a connect and b read timeouts in ms, c the TLS socket factory, e whether to follow redirects. */
class NetworkClient(val a: Int?, val b: Int?, val c: SSLSocketFactory?, val e: Boolean?) {
    fun a(request: Request) = Call(this, request)

    class Builder {
        @JvmField var a: Int? = null
        @JvmField var b: Int? = null
        @JvmField var c: SSLSocketFactory? = null
        @JvmField var e: Boolean? = null

        fun a() = NetworkClient(a, b, c, e)
    }
}
