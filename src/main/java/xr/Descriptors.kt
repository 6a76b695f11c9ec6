package xr

import ss.f_2
import ur.l_2

/** A named declaration inside container; a plain instance stands for a package. */
open class p_2(val name: f_2, private val container: l_2?) : l_2 {
    override fun h_4(): l_2? = container
}

/** A declaration with a type. */
open class a1_2(name: f_2, container: l_2?, private val type: kt.a0_2) : p_2(name, container) {
    fun getType(): kt.a0_2 = type
}

/** A value parameter of [container] at [index]. */
class z0_2(
    container: ur.b_2,
    val original: ur.d1_2?,
    val index: Int,
    val annotations: vr.g_2,
    name: f_2,
    type: kt.a0_2,
    val declaresDefault: Boolean,
    val isCrossinline: Boolean,
    val isNoinline: Boolean,
    val varargElementType: kt.a0_2?,
    val source: ur.s0_2,
) : a1_2(name, container, type), ur.d1_2

/** The implicit `this` receiver of [owner]'s members. */
class d_2(val owner: ur.g_2)
