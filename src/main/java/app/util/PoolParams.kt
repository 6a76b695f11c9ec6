package app.util

import android.util.SparseIntArray

/** A memory pool's limits: soft and hard caps in bytes, entries per bucket size, threads (-1: any). */
class z_2(
    @JvmField val maxSizeSoftCap: Int,
    @JvmField val maxSizeHardCap: Int,
    @JvmField val bucketSizes: SparseIntArray?,
    @JvmField val maxNumThreads: Int,
)

object k_2 {
    /** The bitmap pool: no soft cap, a hard cap of half the heap (small heaps) or three quarters. */
    @JvmStatic fun a(): z_2 {
        val heap = minOf(Runtime.getRuntime().maxMemory(), Int.MAX_VALUE.toLong()).toInt()
        return z_2(0, if (heap < 16777216) heap / 2 else heap / 4 * 3, SparseIntArray(), -1)
    }
}

object l_2 {
    /** The number of processors. */
    @JvmField val a = Runtime.getRuntime().availableProcessors()
}
