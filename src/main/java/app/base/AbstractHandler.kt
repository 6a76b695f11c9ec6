package app.base

/** A handler bound to the frame of the call it belongs to. */
open class AbstractHandler(val continuation: Any)
