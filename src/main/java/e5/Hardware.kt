package e5

import java.io.File

/** Decides whether bitmaps may be decoded into hardware memory. */
interface h_2 {
    fun c(size: b5.f_2): Boolean
    fun d(): Boolean
}

/** The shared state of the open-file check: lock a, fd folder b, decodes c, time d, result e. */
object g_2 {
    @JvmField val a = Any()
    @JvmField val b = File("/proc/self/fd")
    // Starts at the interval so the first call counts.
    @JvmField var c = 30
    @JvmField var d = 0L
    @JvmField var e = true
}
