package holder

/** Holds one value, set at construction. */
open class ValueHolder(@JvmField val value: Any?)
