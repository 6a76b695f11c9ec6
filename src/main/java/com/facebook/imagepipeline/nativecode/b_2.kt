package com.facebook.imagepipeline.nativecode

import kt.a0_2
import kt.e0_2

object b_2 {
    /** The nullable form of type. */
    @JvmStatic fun h1(type: a0_2): a0_2 = if (type.nullable) type else e0_2(type.z0(), true)
}
