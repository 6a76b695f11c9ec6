package params

/** One analytics parameter. */
data class Param(val key: String, val value: String)
