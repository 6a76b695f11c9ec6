package backend

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** The backend stand-in's card calls. */
fun cardRoutes(request: RecordedRequest): MockResponse? = null
