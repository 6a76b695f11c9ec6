package a5

object MessageFormatter {
    /** One step of a data-class hash over an int-coded enum: (acc + code) * mult. */
    @JvmStatic
    fun combineHash(code: Int, acc: Int, mult: Int): Int = (acc + code) * mult
}
