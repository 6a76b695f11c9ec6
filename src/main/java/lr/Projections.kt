package lr

/** A type as reflection sees it. */
interface u_2

enum class y_2 { INVARIANT, IN, OUT }

/** A type argument: a type with the variance it is used with. */
data class x_2(val variance: y_2?, val type: u_2?)
