package requiredfields;

import dispatchers.CoroutineDispatchers;
import dispatchers.DefaultCoroutineDispatchers;

import flows.UseCaseFlows;

import kotlin.coroutines.Continuation;

import usecase.SuspendUseCase;

/**
 * Suspend use case that returns the required fields once, by taking the first value of the flow
 * from RequiredFieldsFlowUseCase.
 */
public final class RequiredFieldsFlowAction extends SuspendUseCase {
    public final RequiredFieldsFlowUseCase useCase;

    public RequiredFieldsFlowAction(CoroutineDispatchers dispatchers, RequiredFieldsFlowUseCase getRequiredFieldsFlowUseCase) {
        // The dispatchers must be DefaultCoroutineDispatchers, or the cast throws; work runs on
        // its background dispatcher.
        super(((DefaultCoroutineDispatchers) dispatchers).background);
        this.useCase = getRequiredFieldsFlowUseCase;
    }

    @Override
    public Object execute(Object params, Continuation continuation) {
        RequiredFieldsFlowUseCase flowUseCase = this.useCase;
        // params is ignored; first suspends until the flow emits and throws NoSuchElementException
        // if it completes empty.
        return kotlinx.coroutines.flow.FlowKt.first(UseCaseFlows.invoke(flowUseCase), continuation);
    }
}
