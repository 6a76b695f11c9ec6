// Stand-in for the performance-monitoring SDK's OkHttp wrapper (firebase-perf), which needs a
// configured Firebase app: it hands the call on to OkHttp without timing it.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Callback

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun enqueue(call: Call, callback: Callback) = call.enqueue(callback)
}
