package jalvilia

import app.analytics.events.PayEvent
import flows.SuspendBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment.token.Failure
import store.StoreScope
import tokenresults.TokenFailure
import tokenresults.TokenRequest
import tokenresults.TokenResponse
import tokenresults.TokenSuccess
import kotlin.coroutines.Continuation

/** Loads the payment (unless the splash did) and emits it as the token result; a failed load ends the flow. */
class InitBlock(private val viewModel: JalviLiaViewModel, completion: Continuation<*>?) : SuspendBlock<StoreScope>() {
    override suspend fun run(receiver: StoreScope) {
        val interactor = viewModel.tokenCheckoutInteractor
        val loaded = runCatching { interactor.payment.value ?: interactor.loadPayment() }
        interactor.tokenFlow.emit(loaded.fold({ TokenSuccess(TokenResponse(it)) }, { TokenFailure(it) }))
        loaded.onFailure { viewModel.tokenFinishHandler.finish(Failure(it.message ?: it.toString())) }
    }
}

/** Follows the token results (collector mode 0) and the pay requests (mode 1). */
class ObserveBlock(private val viewModel: JalviLiaViewModel, completion: Continuation<*>?) : SuspendBlock<CoroutineScope>() {
    override suspend fun run(receiver: CoroutineScope) {
        val interactor = viewModel.tokenCheckoutInteractor
        receiver.launch { interactor.tokenFlow.results.collect(TokenFlowCollector(viewModel, 0)) }
        interactor.requests.collect(TokenFlowCollector(viewModel, 1))
    }
}

/** Pays with the requested card and ends the flow with the token, or with the failure. */
class HandleTokenRequest(private val request: TokenRequest, private val viewModel: JalviLiaViewModel, completion: Continuation<*>?) : SuspendBlock<StoreScope>() {
    override suspend fun run(receiver: StoreScope) {
        val result = runCatching { viewModel.tokenCheckoutInteractor.checkout(request) }
        result.onSuccess { viewModel.tokenFinishHandler.finish(it) }
        result.onFailure {
            val message = it.message ?: it.toString()
            viewModel.metrica.report(PayEvent(message))
            viewModel.tokenFinishHandler.finish(Failure(message))
        }
    }
}
