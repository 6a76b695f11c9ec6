package to

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Intrinsics

object a_2 {
    @JvmStatic fun v(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic fun u(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)

    @JvmStatic fun h(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic fun v0(element: Any?): List<Any?> = listOf(element)

    @JvmStatic suspend fun R(flow: Flow<Any?>): Any? = flow.first()

    /** The JVM type of a Kotlin type (NetworkHelpers). */
    @JvmStatic fun y0(type: kt.a0_2): ls.u_2 = ls.u_2.of(type)
}
