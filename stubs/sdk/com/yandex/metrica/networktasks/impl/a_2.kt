// Stand-in for a constant of the analytics SDK's network tasks (an outside SDK).
package com.yandex.metrica.networktasks.impl

object a_2 {
    /** Connect and read timeout of the SDK's requests, in ms. */
    @JvmField val a = 30_000
}
