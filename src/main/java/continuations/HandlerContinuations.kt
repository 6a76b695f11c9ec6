package continuations

/** The frames app.handler's two handlers are bound to. */
class PrimaryContinuation

class SecondaryContinuation
