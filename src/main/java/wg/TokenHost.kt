package wg

/** The activity that hosts the token flow and owns its component. */
interface TokenHost
