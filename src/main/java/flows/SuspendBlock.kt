package flows

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A suspend block in the shape Java hands to launch helpers: Function2(receiver, continuation) running [run]. */
abstract class SuspendBlock<R> : (R, Continuation<*>) -> Any? {
    abstract suspend fun run(receiver: R)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: R, completion: Continuation<*>): Any? =
        suspend { run(receiver) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
