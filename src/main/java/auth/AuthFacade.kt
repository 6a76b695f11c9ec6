package auth

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import oauth.OAuthToken
import xm.AuthorizedUser

/**
 * The auth repository: who is signed in. AuthStateMarker.first means nobody has signed in,
 * AuthStateMarker.second that the backend ended the session.
 */
class AuthFacade {
    private val state = MutableStateFlow<AuthState>(AuthStateMarker.first)

    fun currentState(): StateFlow<AuthState> = state

    /** Emits the current state and then each change of the session. */
    fun sessionFlow(): StateFlow<AuthState> = state

    fun signIn(token: OAuthToken) {
        state.value = AuthorizedUser(token)
    }

    /** The backend refused the token (HTTP 403), the hidden config's or a signed-in user's: the session ends. */
    fun handleForbidden() {
        state.value = AuthStateMarker.second
    }
}
