package maps

import params.Param

/** The shared parameter map of events without parameters. */
object EmptyArgs : Map<String, String> by emptyMap() {
    override fun equals(other: Any?) = other is Map<*, *> && other.isEmpty()
    override fun hashCode() = 0
    override fun toString() = "{}"
}

object MapUtils {
    /** The parameters in the given order. */
    @JvmStatic
    fun mapOf(vararg params: Param): Map<String, String> = params.associate { it.key to it.value }
}
