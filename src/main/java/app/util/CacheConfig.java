/*
 * Builds several SparseIntArray maps keyed by byte sizes and hands each one to a z_2 along with
 * two int limits; one pair of limits is derived from the runtime's maximum heap. It also stores
 * the NetworkHelpers singleton in three fields, so all three hold the same object, and keeps an
 * h7.c_2 that is shared and created on first use.
 */
package app.util;

import android.util.SparseIntArray;

import app.util.k_2;
import app.util.l_2;
import app.util.z_2;

public final class CacheConfig {
    public final h7.c_2 pool;
    public final NetworkHelpers instanceOne;
    public final NetworkHelpers instanceTwo;
    public final NetworkHelpers instanceThree;
    public final String mode;
    public final z_2 smallCache;
    public final z_2 mediumCache;
    public final z_2 largeCache;
    public final z_2 thumbnailCache;
    public final int maxSize;

    public CacheConfig(NetworkHelpers networkHelpers) {
        this.smallCache = k_2.a();
        this.instanceOne = NetworkHelpers.getInstance();

        // With l_2.a equal to 2, this would be 2 × 4194304 = 8388608.
        int maxSize = l_2.a * 4194304;
        SparseIntArray variableSizes = new SparseIntArray();


        int bucketSize = 131072;
        // Doubling from 131072 up to and including 4194304 adds six keys, each mapped to l_2.a.
        while (bucketSize <= 4194304) {
            variableSizes.put(bucketSize, l_2.a);
            bucketSize *= 2;
        }

        this.mediumCache = new z_2(4194304, maxSize, variableSizes, l_2.a);

        h7.c_2 pool;
        // Locking on the class object makes the null check and the creation atomic, so concurrent
        // constructions share one h7.c_2.
        synchronized (h7.c_2.class) {
            if (h7.c_2.a == null) {
                h7.c_2.a = new h7.c_2();
            }
            pool = h7.c_2.a;
        }
        this.pool = pool;

        SparseIntArray bucketSizes = new SparseIntArray();
        bucketSizes.put(1024, 5);
        bucketSizes.put(2048, 5);
        bucketSizes.put(4096, 5);
        bucketSizes.put(8192, 5);
        bucketSizes.put(16384, 5);
        bucketSizes.put(32768, 5);
        bucketSizes.put(65536, 5);
        bucketSizes.put(131072, 5);
        bucketSizes.put(262144, 2);
        bucketSizes.put(524288, 2);
        bucketSizes.put(1048576, 2);

        long maxMemory = Runtime.getRuntime().maxMemory();
        // maxMemory is capped at Integer.MAX_VALUE before the int cast. Below 16 MiB this picks 3
        // MiB, below 32 MiB it picks 6 MiB, and otherwise 12 MiB.
        int memory = (int) Math.min(maxMemory, 2147483647L);
        int poolSize = memory < 16777216 ? 3145728 : (memory < 33554432 ? 6291456 : 12582912);

        long maxHeap = Runtime.getRuntime().maxMemory();
        int heapSize = (int) Math.min(maxHeap, 2147483647L);
        // Dividing before multiplying keeps the int from overflowing, e.g. 268435456 / 4 * 3 =
        // 201326592.
        heapSize = heapSize < 16777216 ? heapSize / 2 : heapSize / 4 * 3;

        this.largeCache = new z_2(poolSize, heapSize, bucketSizes, -1);
        this.instanceTwo = NetworkHelpers.getInstance();

        SparseIntArray thumbSizes = new SparseIntArray();
        thumbSizes.put(16384, 5);


        // 81920 is exactly 5 × 16384, the single bucket size times its count.
        this.thumbnailCache = new z_2(81920, 1048576, thumbSizes, -1);
        this.instanceThree = NetworkHelpers.getInstance();
        this.mode = "legacy";
        this.maxSize = 4194304;
    }
}
