/*
 * Provides a fragment base that, once its view exists, subscribes to its view model's store and
 * routes states to renderState and side effects to onSideEffect.
 */
package base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import mvi.observeStore
import nm.BaseViewModel

/** A screen that renders its view model's states; side effects go to [onSideEffect]. */
abstract class BaseFragment<S, E>(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    abstract fun getViewModel(): BaseViewModel

    abstract fun renderState(state: S)

    open fun onSideEffect(sideEffect: E) {}

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // States and effects arrive untyped and are cast to S and E.
        observeStore(getViewModel(), { renderState(it as S) }, { onSideEffect(it as E) })
    }
}
