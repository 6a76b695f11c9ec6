package pay.network

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes the suspended call with OkHttp's response, or with the failure. */
class ResponseCallback(
    private val continuation: CancellableContinuation<Response>,
    private val request: RequestContext,
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // A response arriving after cancellation is closed, not leaked.
        continuation.resume(response) { _, _, _ -> response.close() }
    }

    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isCancelled) return
        continuation.resumeWithException(IOException("${request.getIdentifier()} failed: ${e.message}", e))
    }
}
