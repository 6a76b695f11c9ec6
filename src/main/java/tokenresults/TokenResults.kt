package tokenresults

/** The outcome of loading what a token payment needs. */
sealed class TokenResult

class TokenSuccess(@JvmField val response: TokenResponse) : TokenResult()

class TokenFailure(@JvmField val error: Throwable) : TokenResult()

class TokenResponse(@JvmField val body: Any?)

/** The user asked for a token: pay with the card [cardId]. */
class TokenRequest(@JvmField val cardId: String?)
