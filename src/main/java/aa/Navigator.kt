package aa

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import nj.CloseNavigation

object Navigator {
    /** Closes the fragment's screen: back to the previous destination, or out of the flow from the first one. */
    fun navigate(fragment: Fragment, command: CloseNavigation) {
        if (!NavHostFragment.findNavController(fragment).popBackStack()) fragment.requireActivity().finish()
    }
}
