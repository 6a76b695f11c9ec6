package vt

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object a0_2 {
    @JvmStatic fun h(): CompletableJob = SupervisorJob()

    @JvmStatic fun S(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second

    /** Reads klass's Kotlin metadata annotation into visitor (NetworkHelpers). */
    @JvmStatic fun R(klass: Class<*>, visitor: ms.f_2) = visitor.load(klass)
}
