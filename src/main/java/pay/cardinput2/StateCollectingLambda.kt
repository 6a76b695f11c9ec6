package pay.cardinput2

import kotlinx.coroutines.flow.distinctUntilChanged
import store.StoreScope
import summary.SummaryState

class StateCollectingLambda(
    private val viewModel: CardInputViewModel,
    private val summary: SummaryState,
) : suspend (StoreScope) -> Unit {

    /**
     * distinctUntilChanged means the store is updated only when user details differ from the
     * previous value.
     */
    override suspend fun invoke(scope: StoreScope) {
        viewModel.getUserDetailsUseCase.distinctUntilChanged()
            .collect(FlowCollectorAdapter(scope, viewModel, summary, 0))
    }
}
