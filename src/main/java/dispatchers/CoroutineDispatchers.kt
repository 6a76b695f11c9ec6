package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the use cases and repositories run on. */
interface CoroutineDispatchers {
    val default: CoroutineDispatcher
}

class DefaultCoroutineDispatchers : CoroutineDispatchers {
    override val default: CoroutineDispatcher = Dispatchers.Default

    /** For blocking work: network and storage. */
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
