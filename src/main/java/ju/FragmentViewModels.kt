package ju

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import viewmodelfactory.ViewModelCreator
import viewmodel.creatorFactory

/** A view model made by [creator], kept by the nav graph [navGraphId]'s back-stack entry, else by this fragment. */
inline fun <reified VM : ViewModel> Fragment.fragmentViewModels(
    @IdRes navGraphId: Int? = null,
    noinline creator: () -> VM,
): Lazy<VM> = createViewModelLazy(
    VM::class,
    { if (navGraphId == null) viewModelStore else findNavController().getBackStackEntry(navGraphId).viewModelStore },
    { creatorFactory(ViewModelCreator(creator)) },
)
