/*
 * Wraps a fragment's NavController so callers can read back-stack entries by destination id.
 */
package navhost

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** The back stack of the navigation host a fragment sits in. */
class NavHostLookup(private val navController: NavController) {
    /**
     * NavController throws IllegalArgumentException when the destination is not on the back stack.
     */
    fun getEntry(@IdRes destinationId: Int): NavBackStackEntry = navController.getBackStackEntry(destinationId)

    companion object {
        @JvmStatic
        fun findNavHost(fragment: Fragment): NavHostLookup = NavHostLookup(fragment.findNavController())
    }
}
