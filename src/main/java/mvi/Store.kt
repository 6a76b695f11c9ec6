package mvi

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** A screen's state holder: the current state, reductions of it and one-shot side effects. */
interface Store {
    val stateFlow: StateFlow<Any?>
    val sideEffectFlow: Flow<Any?>

    /** Replaces the state with what [reducer] makes of the current one. */
    fun reduce(reducer: (Any?) -> Any?)

    fun postSideEffect(sideEffect: Any?)
}

typealias IntentScope = store.StoreScope

/** Renders [store]'s states and hands on its side effects while this fragment's view is started. */
fun Fragment.observeStore(store: Store, render: (Any?) -> Unit, handle: (Any?) -> Unit) {
    val scope = viewLifecycleOwner.lifecycleScope
    scope.launchWhenStarted { store.stateFlow.collect { render(it) } }
    scope.launchWhenStarted { store.sideEffectFlow.collect { handle(it) } }
}

/** A screen that renders the states and side effects of [store]. */
abstract class StoreFragment<S, E>(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    abstract val store: Store

    abstract fun renderCardInputState(state: S)

    abstract fun renderCardInputStateSideEffect(sideEffect: E)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStore(store, { renderCardInputState(it as S) }, { renderCardInputStateSideEffect(it as E) })
    }
}
