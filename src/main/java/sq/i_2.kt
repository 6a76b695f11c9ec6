package sq

/** Two values. */
class i_2(@JvmField val a: Any?, @JvmField val b: Any?)
