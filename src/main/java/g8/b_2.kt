package g8

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

object b_2 {
    @JvmStatic fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
