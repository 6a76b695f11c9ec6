/*
 * Shares one read-only empty list, exposed as a plain static field.
 */
package collections

object EmptyCollectionHolder {
    @JvmField
    val instance: List<Any?> = emptyList()
}
