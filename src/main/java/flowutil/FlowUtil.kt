package flowutil

import kotlinx.coroutines.flow.Flow
import usecase.FlowUseCase

/** The use case's flow for a use case that takes no parameters. */
fun <T> FlowUseCase<T>.asFlow(): Flow<T> = invoke(Unit)
