package collections

object ArrayConversions {
    /** The distinct elements, in their first order. */
    @JvmStatic fun <T> toSet(array: Array<out T>): Set<T> = array.toSet()
}
