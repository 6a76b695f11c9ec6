package usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** A use case that answers with a flow, collected on [dispatcher]. */
abstract class FlowUseCase<T>(private val dispatcher: CoroutineDispatcher) {
    abstract fun createFlow(params: Any?): Flow<T>

    operator fun invoke(params: Any?): Flow<T> = createFlow(params).flowOn(dispatcher)
}
