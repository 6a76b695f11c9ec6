package t3

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/** Navigation options as the commands carry them; compared by value. */
data class c0_2(
    val singleTop: Boolean,
    val restoreState: Boolean,
    val popUpTo: Int,
    val popUpToInclusive: Boolean,
    val popUpToSaveState: Boolean,
    val enterAnim: Int,
    val exitAnim: Int,
    val popEnterAnim: Int,
    val popExitAnim: Int,
) {
    // The navigation library in use has no saved back stacks, so restoreState/popUpToSaveState are not applied.
    fun toNavOptions(): NavOptions = NavOptions.Builder()
        .setLaunchSingleTop(singleTop)
        .setPopUpTo(popUpTo, popUpToInclusive)
        .setEnterAnim(enterAnim)
        .setExitAnim(exitAnim)
        .setPopEnterAnim(popEnterAnim)
        .setPopExitAnim(popExitAnim)
        .build()
}

/** The NavController the commands run against. */
class z_2(@JvmField val controller: NavController) {
    fun p(): Boolean = controller.popBackStack()

    fun q(destinationId: Int, inclusive: Boolean): Boolean = controller.popBackStack(destinationId, inclusive)

    fun l(deepLink: Uri, navOptions: c0_2?) = controller.navigate(deepLink, navOptions?.toNavOptions())

    fun k(id: Int, args: Bundle?, navOptions: c0_2?, extras: Navigator.Extras?) =
        controller.navigate(id, args, navOptions?.toNavOptions(), extras)

    fun e(): j_2? = controller.currentBackStackEntry?.let(::j_2)

    fun g(): v_2? = controller.currentDestination?.let(::v_2)
}

/** A destination: [b] its parent graph, [h] its id. */
class v_2(destination: NavDestination) {
    @JvmField val b: v_2? = destination.parent?.let(::v_2)
    @JvmField val h: Int = destination.id
}

/** A back-stack entry: [b] its destination, [c] its (mutable) arguments. */
class j_2(entry: NavBackStackEntry) {
    @JvmField val b: v_2 = v_2(entry.destination)
    @JvmField val c: Bundle? = entry.arguments
}
