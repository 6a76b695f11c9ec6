package session

/** The payment session the flow was started for. */
class SessionId(val value: String?)

/** The session state kept for the flow's screens. */
class SessionHolder
