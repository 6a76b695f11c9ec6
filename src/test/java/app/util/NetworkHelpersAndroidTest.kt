/*
 * Robolectric tests of the NetworkHelpers parts that need Android classes. They cover a
 * conditional GET against MockWebServer, a scaled float read from JSON, a check whose result is
 * reused by call count and by time on the simulated clock, and the pools and size limits
 * CacheConfig builds. Several of these parts are static and shared, so the assertions compare
 * identities and fixed limits.
 */
package app.util

import android.os.SystemClock
import android.util.SparseIntArray
import java.io.StringReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkHelpersAndroidTest {
    @Test
    fun executeGetSendsIfNoneMatchOnlyForAKnownEntityTag() {
        val server = MockWebServer()
        // The server answers 304 only when If-None-Match equals the tag it hands out; otherwise it
        // sends 200 with that ETag and the body.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.getHeader("If-None-Match") == "\"v1\"") MockResponse().setResponseCode(304)
                else MockResponse().setHeader("ETag", "\"v1\"").setBody("config")
        }
        server.start()
        val url = server.url("/config").toString()
        val fresh = NetworkHelpers.executeGet(null, url, null)
        assertEquals(200 to "config", fresh.code to String(fresh.body))
        assertEquals(304, NetworkHelpers.executeGet("\"v1\"", url, null).code)
        assertEquals(200, NetworkHelpers.executeGet("", url, null).code)
        // takeRequest returns requests in arrival order, so the three headers line up with the
        // three calls above.
        assertEquals(listOf(null, "\"v1\"", null), List(3) { server.takeRequest().getHeader("If-None-Match") })
        server.shutdown()
    }

    @Test
    fun animationFloatIsScaledAndBadJsonThrows() {
        assertEquals(5f, NetworkHelpers.getInstance().E(s5.b_2(StringReader("2.5")), 2f))
        assertThrows(s5.a_2::class.java) { NetworkHelpers.getInstance().E(s5.b_2(StringReader("\"x\"")), 2f) }
    }

    @Test
    fun hardwareBitmapOpenFileCheckIsRedoneEvery30DecodesOr30Seconds() {
        val probe = NetworkHelpers.memoryProbe
        e5.g_2.c = 30
        assertTrue(probe.d())
        // A stale "too many open files" answer shows which calls reuse the cached result.
        e5.g_2.e = false
        // With the field set false, the next 30 calls are expected to return false and the 31st
        // true.
        assertEquals(List(30) { false }, List(30) { probe.d() })
        assertTrue(probe.d())
        e5.g_2.e = false
        // Robolectric's SystemClock.sleep moves the simulated clock forward without blocking. At
        // exactly 30000 ms false still comes back, and one more millisecond brings true.
        SystemClock.sleep(30000)
        assertFalse(probe.d())
        SystemClock.sleep(1)
        assertTrue(probe.d())
    }

    @Test
    fun cacheConfigPoolsShareOneRegistryAndTheSharedInstance() {
        val config = CacheConfig(null)
        val shared = NetworkHelpers.getInstance()
        assertSame(shared, NetworkHelpers.getInstance())
        assertNotSame(shared, NetworkHelpers.classFilter)
        assertEquals(listOf(shared, shared, shared), listOf(config.instanceOne, config.instanceTwo, config.instanceThree))
        assertSame(config.pool, CacheConfig(null).pool)
        // 4194304 bytes is 4 MiB.
        assertEquals("legacy" to 4194304, config.mode to config.maxSize)

        fun SparseIntArray.toMap() = (0 until size()).associate { keyAt(it) to valueAt(it) }
        fun z_2.limits() = listOf(maxSizeSoftCap, maxSizeHardCap, maxNumThreads, bucketSizes!!.toMap())
        val cpus = Runtime.getRuntime().availableProcessors()
        val heap = minOf(Runtime.getRuntime().maxMemory(), Int.MAX_VALUE.toLong()).toInt()
        // Medium cache: a 4 MiB soft cap, a hard cap and thread count scaled by processors, and
        // buckets from 1 shl 17 (128 KiB) to 1 shl 22 (4 MiB), each sized to the processor count.
        // With 4 processors the hard cap is 16 MiB.
        assertEquals(listOf(4194304, cpus * 4194304, cpus, (17..22).associate { (1 shl it) to cpus }), config.mediumCache.limits())
        // The test JVM's heap is over 32 MiB: a 12 MiB soft cap and three quarters of the heap.
        assertEquals(listOf(12582912, heap / 4 * 3, -1, (10..17).associate { (1 shl it) to 5 } + (18..20).associate { (1 shl it) to 2 }), config.largeCache.limits())
        // Thumbnail cache: an 80 KiB soft cap, a 1 MiB hard cap, a thread value of -1 and one 16
        // KiB bucket of 5.
        assertEquals(listOf(81920, 1048576, -1, mapOf(16384 to 5)), config.thumbnailCache.limits())
    }
}
