package usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** A one-shot use case run on [dispatcher]; a failure comes back as a failed Result. */
abstract class SuspendUseCase<P, R>(private val dispatcher: CoroutineDispatcher) {
    abstract suspend fun execute(params: P): R

    suspend operator fun invoke(params: P): Result<R> = runCatching { withContext(dispatcher) { execute(params) } }
}
