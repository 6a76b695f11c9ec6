package pay.network

import auth.AuthFacade

/** The HTTP layer's registry of API implementations with its auth hooks. */
class RequestHandler(
    val authChecker: AuthChecker,
    val authFacade: AuthFacade,
    val implementations: Map<ImplementationKey, Any>,
)

/** The signed-in user's OAuth token (null when signed out), checked before every call. */
fun interface AuthChecker {
    fun token(): String?

    fun isAuthorized(): Boolean = token() != null
}

/** Key of an API implementation in [RequestHandler.implementations]. */
enum class ImplementationKey { BACKEND }
