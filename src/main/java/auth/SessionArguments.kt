package auth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import viewmodel.StateViewModelFactory
import viewmodelfactory.ViewModelCreator

/** Makes screen [index]'s view model with its component's factory; a saved-state factory gets the handle. */
class SessionArguments(private val factory: Any, index: Int) : (SavedStateHandle) -> ViewModel {
    override fun invoke(handle: SavedStateHandle): ViewModel = when (factory) {
        is StateViewModelFactory -> factory.create(handle)
        else -> (factory as ViewModelCreator).create()
    }
}
