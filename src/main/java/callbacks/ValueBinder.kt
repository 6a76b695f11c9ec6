package callbacks

/** Applies a held value to the object given. */
interface ValueBinder {
    fun bindTo(o: Any?)
}
