package requiredfields;

import dispatchers.CoroutineDispatchers;
import dispatchers.DefaultCoroutineDispatchers;

import storage.RequiredFieldsRepository;

import usecase.FlowUseCase;

import checkout.fields.RequiredFields;
import kotlinx.coroutines.flow.Flow;

/**
 * Exposes the repository's required-fields flow as a flow use case that runs on the background
 * dispatcher.
 */
public final class RequiredFieldsFlowUseCase extends FlowUseCase<RequiredFields> {
    public final RequiredFieldsRepository repository;

    public RequiredFieldsFlowUseCase(CoroutineDispatchers dispatchers, RequiredFieldsRepository requiredFieldsRepository) {
        super(((DefaultCoroutineDispatchers) dispatchers).background);
        this.repository = requiredFieldsRepository;
    }

    @Override
    public Flow<RequiredFields> createFlow(Object params) {
        // params is ignored; each call returns whatever flow the repository field holds at that
        // moment.
        return this.repository.requiredFields;
    }
}
