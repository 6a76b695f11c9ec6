/*
 * Calls the user details use case once per invocation. Only a successful result is emitted, and
 * repeats are dropped. Each value goes to a kind 0 FlowCollectorAdapter that reduces it into the
 * store with the summary.
 */
package pay.cardinput2

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import store.StoreScope
import summary.SummaryState

class StateCollectingLambda(
    private val viewModel: CardInputViewModel,
    private val summary: SummaryState,
) : suspend (StoreScope) -> Unit {

    override suspend fun invoke(scope: StoreScope) {
        flow { viewModel.getUserDetailsUseCase(Unit).onSuccess { emit(it) } }.distinctUntilChanged()
            .collect(FlowCollectorAdapter(scope, viewModel, summary, 0))
    }
}
