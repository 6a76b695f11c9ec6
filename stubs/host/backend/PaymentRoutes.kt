package backend

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** The backend stand-in's payment calls. */
fun paymentRoutes(request: RecordedRequest): MockResponse? = null
