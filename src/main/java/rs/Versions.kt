package rs

/** A metadata version; strict versions must not be newer than the reader's. */
class g_2(@JvmField val numbers: IntArray, private val strict: Boolean) {
    private fun part(index: Int) = numbers.getOrElse(index) { 0 }

    /** Whether a reader of version current can read this. */
    fun b(current: g_2): Boolean {
        if (strict) {
            for (index in 0..2) if (part(index) != current.part(index)) return part(index) < current.part(index)
            return true
        }
        // A non-strict version may be one minor release ahead.
        return part(0) == current.part(0) && part(1) <= current.part(1) + 1
    }

    companion object {
        @JvmField val g = g_2(intArrayOf(2, 1, 0), false)
    }
}

object a_2 {
    /** Decodes bytes stored one per character across the strings. */
    @JvmStatic fun b(data: Array<String>): ByteArray {
        val text = data.joinToString("")
        return ByteArray(text.length) { text[it].code.toByte() }
    }
}
