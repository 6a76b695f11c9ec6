package h7

/** The registry of memory-trimmable pools; a is the shared one, made on first use. */
class c_2 {
    companion object {
        @JvmField var a: c_2? = null

        /** No annotations. */
        @JvmField val o = vr.g_2(emptyList())
    }
}
