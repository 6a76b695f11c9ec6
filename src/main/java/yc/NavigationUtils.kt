package yc

import navigation.Navigator

object NavigationUtils {
    /** Opens the destination or graph [id] through [navigator]. */
    fun navigate(navigator: Navigator, id: Int) = navigator.navigateLocal(id, null, null)
}
