package nm

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import ap.TokenComponent
import mvi.observeStore

/** A token-flow screen: renders its view model's states and side effects, reads the flow's component. */
abstract class BaseFragment<S, E>(@LayoutRes layoutId: Int = 0) : Fragment(layoutId) {
    abstract val viewModel: BaseViewModel

    /** The component of the activity that runs the flow. */
    protected val tokenComponent: TokenComponent get() = TokenComponent.of(this)

    open fun render(state: S) {}

    open fun onSideEffect(sideEffect: E) {}

    /** Leaves the flow; the activity finishes without a result, which reads as cancelled. */
    open fun onCloseRequested() {
        requireActivity().finish()
    }

    open fun onBackRequested() {
        requireActivity().onBackPressed()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStore(viewModel, { render(it as S) }, { onSideEffect(it as E) })
    }
}

/** A screen that renders its view model's states and handles its side effects. */
abstract class BaseMviFragment<S, E>(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    abstract val viewModel: BaseViewModel

    abstract fun render(state: S)

    abstract fun handleSideEffect(sideEffect: E)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStore(viewModel, { render(it as S) }, { handleSideEffect(it as E) })
    }
}
