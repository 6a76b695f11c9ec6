package auth

/** The state of the auth repository (AuthFacade): AuthStateMarker.first/second or xm.AuthorizedUser. */
interface AuthState
