package rs

/** A metadata version; strict versions must not be newer than the reader's. */
class g_2(@JvmField val numbers: IntArray, private val strict: Boolean) {
    private fun part(index: Int) = numbers.getOrElse(index) { 0 }

    /** Whether a reader of version current can read this: not 0.x or 1.0, and not newer than current (one minor ahead unless strict). */
    fun b(current: g_2): Boolean {
        if (part(0) == 0 || part(0) == 1 && part(1) == 0) return false
        val limit = if (strict) current else g_2(intArrayOf(current.part(0), current.part(1) + 1, 0), true)
        for (index in 0..2) if (part(index) != limit.part(index)) return part(index) < limit.part(index)
        return true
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
