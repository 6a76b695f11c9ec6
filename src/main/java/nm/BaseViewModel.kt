package nm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import store.StoreScope
import kotlin.coroutines.CoroutineContext

/** Root of the screen view models: a store whose intents run in the view model's scope. */
abstract class BaseViewModel(initialState: Any?) : ViewModel(), StoreScope {
    private val mutableStateFlow = MutableStateFlow(initialState)

    // Buffered, so effects posted while no view collects are delivered when one starts.
    private val sideEffects = Channel<Any?>(Channel.UNLIMITED)

    override val stateFlow: StateFlow<Any?> = mutableStateFlow.asStateFlow()
    override val sideEffectFlow: Flow<Any?> = sideEffects.receiveAsFlow()
    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    override fun reduce(reducer: (Any?) -> Any?) = mutableStateFlow.update(reducer)

    override fun postSideEffect(sideEffect: Any?) {
        sideEffects.trySend(sideEffect)
    }
}
