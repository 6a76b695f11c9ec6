package requiredfields;

import dispatchers.CoroutineDispatchers;
import dispatchers.DefaultCoroutineDispatchers;

import storage.RequiredFieldsRepository;

import usecase.FlowUseCase;

import yt.g_2;
import yt.y0_2;

/**
 * Exposes the repository's required-fields stream as a flow on the background dispatcher.
 */
public final class RequiredFieldsFlowUseCase extends FlowUseCase {
    public final RequiredFieldsRepository repository;

    public RequiredFieldsFlowUseCase(CoroutineDispatchers dispatchers, RequiredFieldsRepository requiredFieldsRepository) {
        // Only the default dispatcher implementation passes this cast.
        super(((DefaultCoroutineDispatchers) dispatchers).background);
        this.repository = requiredFieldsRepository;
    }

    @Override
    public g_2 createFlow(Object params) {
        // Params are ignored, and every call returns the repository's same stream object.
        return (y0_2) this.repository.requiredFields;
    }
}
