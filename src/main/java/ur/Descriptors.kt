package ur

// A small descriptor model of Kotlin declarations, as NetworkHelpers' reflection helpers use it.

/** A declaration; h_4() is the declaration that contains it (null at the root). */
interface l_2 {
    fun h_4(): l_2?
}

/** A class or type parameter: what a type refers to. */
interface i_2 : l_2

/** A class. */
interface g_2 : i_2

/** A function, property or parameter. */
interface b_2 : l_2

/** A value parameter of a function. */
interface d1_2 : l_2

/** A function: P() its value parameters, a_7() the declaration it was copied from (itself if none). */
interface v_2 : b_2 {
    fun P(): List<d1_2>
    fun a_7(): v_2
    fun getOverriddenDescriptors(): Collection<v_2>
}

/** A type parameter: G() its variance, k() the type that refers to it. */
interface x0_2 : i_2 {
    val name: ss.f_2
    fun G(): kt.n1_2
    fun k(): kt.e0_2
}

/** How a callable came to be. */
enum class c_2 { DECLARATION }

enum class z_2 { FINAL, OPEN, ABSTRACT, SEALED }

/** A visibility; e is public. */
class r_2(val name: String) {
    companion object {
        @JvmField val e = r_2("public")
    }
}

/** Where a declaration comes from in source. */
interface s0_2

object t0_2 {
    /** No source element. */
    @JvmField val a: s0_2 = object : s0_2 {}
}

/** The member scopes of a class, made by scopeFactory for a type refiner. */
class r0_2(
    val classDescriptor: g_2,
    val storageManager: jt.t_2,
    val scopeFactory: Function1<*, *>?,
    val typeRefiner: lt.i_2,
)

interface u0_2

interface w0_2
