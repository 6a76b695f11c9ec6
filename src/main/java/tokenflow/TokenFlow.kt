package tokenflow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import navigation.Finish
import navigation.NavigationManager
import payment.token.PaymentResult
import tokenresults.TokenResult

/** The token results of the flow: what is emitted here, late collectors get the last one too. */
class TokenFlow : FlowCollector<Any?> {
    private val shared = MutableSharedFlow<TokenResult>(replay = 1)

    val results: SharedFlow<TokenResult> get() = shared

    override suspend fun emit(value: Any?) = shared.emit(value as TokenResult)
}

/** Ends the token flow: the activity returns [PaymentResult] to the merchant. */
class TokenFinishHandler(private val navigationManager: NavigationManager) {
    fun finish(result: PaymentResult) = navigationManager.dispatch(listOf(Finish(result)))
}
