package sr

import ss.f_2
import ur.l_2

/** A function-type class such as Function2; k holds its type parameters, the return type last. */
class c_2(name: f_2, container: l_2?, @JvmField val k: List<ur.x0_2>) : xr.p_2(name, container), ur.g_2 {
    /** The receiver of this class's members. */
    fun w0(): xr.d_2 = xr.d_2(this)
}

/** The abstract `invoke` of a function-type class, set up by J0. */
class g_2(
    container: c_2,
    private val original: g_2?,
    val kind: ur.c_2,
    val isSuspend: Boolean,
) : xr.p_2(f_2.e("invoke"), container), ur.v_2 {
    /** Whether the value parameter names were made up rather than declared. */
    @JvmField var x = false
    var extensionReceiver: xr.d_2? = null
    var dispatchReceiver: xr.d_2? = null
    var typeParameters: List<*> = emptyList<Any>()
    private var valueParameters: List<ur.d1_2> = emptyList()
    var returnType: kt.a0_2? = null
    var modality: ur.z_2? = null
    var visibility: ur.r_2? = null

    fun J0(
        extensionReceiver: xr.d_2?, dispatchReceiver: xr.d_2?, contextReceivers: List<*>, typeParameters: List<*>,
        valueParameters: List<ur.d1_2>, returnType: kt.a0_2?, modality: ur.z_2, visibility: ur.r_2,
    ) {
        this.extensionReceiver = extensionReceiver
        this.dispatchReceiver = dispatchReceiver
        this.typeParameters = typeParameters
        this.valueParameters = valueParameters
        this.returnType = returnType
        this.modality = modality
        this.visibility = visibility
    }

    override fun P(): List<ur.d1_2> = valueParameters
    override fun a_7(): ur.v_2 = original ?: this
    override fun getOverriddenDescriptors(): Collection<ur.v_2> = emptyList()
}

/** The function-type class families: a their package, b their class-name prefix. */
enum class e_2(@JvmField val a: ss.c_2, @JvmField val b: String) {
    Function(ss.c_2("kotlin"), "Function"),
    SuspendFunction(ss.c_2("kotlin.coroutines"), "SuspendFunction"),
    KFunction(ss.c_2("kotlin.reflect"), "KFunction"),
    KSuspendFunction(ss.c_2("kotlin.reflect"), "KSuspendFunction"),
}

/** A function-type class family with its number of parameters, e.g. Function12. */
data class d_2(val kind: e_2, val arity: Int)
