package enums

/** Enum values kept as ints: the ordinal plus one, so 0 stands for none. */
object NodeTypes {
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1

    @JvmStatic
    fun ordinalOf(value: Enum<*>): Int = value.ordinal

    @JvmStatic
    fun hashCodeOf(value: Int): Int = value
}
