package backend

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** The backend stand-in's contact calls. */
fun contactRoutes(request: RecordedRequest): MockResponse? = null
