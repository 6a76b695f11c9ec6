package x6

import pay.network.HttpMethod

object StringUtils {
    /** The HTTP method as OkHttp's Request.Builder.method takes it. */
    fun methodName(method: HttpMethod): String = method.name
}
