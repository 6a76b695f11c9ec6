package collections

object ListUtils {
    /** The first element; an empty list throws NoSuchElementException. */
    fun firstItem(list: List<*>): Any? = list.first()
}
