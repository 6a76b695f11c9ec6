package t3

import androidx.navigation.NavOptions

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
