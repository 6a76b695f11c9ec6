package bn

/** A call was made while no user is signed in. */
class NotAuthorizedException(val identifier: String) : IllegalStateException("$identifier needs a signed-in user")
