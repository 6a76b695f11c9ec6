package backend

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** The backend stand-in's auth calls. */
fun authRoutes(request: RecordedRequest): MockResponse? = null
