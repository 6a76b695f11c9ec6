/*
 * Exposes a parameterless use case's flow to Java as a static call.
 */
package flows

import flowutil.asFlow
import usecase.FlowUseCase

object UseCaseFlows {
    @JvmStatic
    fun <T> invoke(useCase: FlowUseCase<T>) = useCase.asFlow()
}
