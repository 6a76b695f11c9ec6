package results

/** The outcome of a sign-in: value is the OAuth token string, or null when none came back. */
class ResultBox(@JvmField val value: Any?)
