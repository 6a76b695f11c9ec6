package usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** A use case whose [execute] runs on the given dispatcher. */
abstract class AbstractHandler<P, R>(private val dispatcher: CoroutineDispatcher) {
    abstract suspend fun execute(params: P): R

    suspend operator fun invoke(params: P): R = withContext(dispatcher) { execute(params) }
}
