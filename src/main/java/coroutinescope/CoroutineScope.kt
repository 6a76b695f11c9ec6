package coroutinescope

/** A coroutine scope handed out by ScopeUtils. */
interface CoroutineScope : kotlinx.coroutines.CoroutineScope
