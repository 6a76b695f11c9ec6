package viewmodel

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.savedstate.SavedStateRegistryOwner
import ap.TokenComponent
import di.GraphComponent
import util.Checks
import viewmodelfactory.ViewModelCreator

/** Makes a new view model of one screen. */
interface ViewModelFactory : ViewModelCreator {
    companion object {
        /** The AndroidX factory whose view models [creator] makes, with a handle saved in [owner]'s registry. */
        operator fun invoke(
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle?,
            creator: (SavedStateHandle) -> ViewModel,
        ): ViewModelProvider.Factory = object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                modelClass.cast(creator(handle))!!
        }
    }
}

/** Makes a new view model of one screen that keeps its state in [SavedStateHandle]. */
fun interface StateViewModelFactory {
    fun create(handle: SavedStateHandle): ViewModel
}

/** The AndroidX factory whose view models [creator] makes. */
fun creatorFactory(creator: ViewModelCreator): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(creator.create())!!
}

/** Makes this fragment's view models from the flow's component. */
fun Fragment.viewModelFactory(): ViewModelProvider.Factory = TokenComponent.of(this).viewModelFactory

/** Makes view models from a component kept by the nav graph [graphId]'s back-stack entry, shared by its screens. */
fun Fragment.graphViewModelFactory(@IdRes graphId: Int): ViewModelProvider.Factory = graphComponent(graphId).viewModelFactory

/** The component kept by the nav graph [graphId]'s back-stack entry. */
fun Fragment.graphComponent(@IdRes graphId: Int): GraphComponent {
    val entry = findNavController().getBackStackEntry(graphId)
    return Checks.lazyComponent(entry) { TokenComponent.of(this).graphComponent() }.value as GraphComponent
}
