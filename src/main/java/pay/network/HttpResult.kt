package pay.network

import okhttp3.ResponseBody

/** What a call gave: [requestId] is the server's X-Request-Id ("" when absent). */
data class HttpResult(
    val identifier: String,
    val requestId: String,
    val code: Int,
    val isSuccessful: Boolean,
    val body: ResponseBody?,
)
