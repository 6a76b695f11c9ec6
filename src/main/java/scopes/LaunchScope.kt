package scopes

/** A scope coroutines are launched in. */
interface LaunchScope : coroutinescope.CoroutineScope
