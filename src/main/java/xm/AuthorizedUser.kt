package xm

import auth.AuthState
import oauth.OAuthToken

/** A signed-in user, known by the OAuth token the sign-in returned. */
data class AuthorizedUser(val token: OAuthToken) : AuthState
