package hashing

object HashCodes {
    /** Adds [value]'s hash to [acc] and multiplies, the next step of a field-by-field hash. */
    @JvmStatic
    fun combine(value: Any, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier
}
