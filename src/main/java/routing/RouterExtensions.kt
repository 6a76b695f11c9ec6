@file:JvmName("RouterExtensions")

package routing

import navigation.Router
import t3.c0_2

/** Java form of navigateToGraph with defaults: bit 4 of [defaults] drops [navOptions]; args are always empty. */
fun navigateTo(router: Router, screen: Class<*>, arg: String?, navOptions: c0_2?, defaults: Int) =
    router.navigateToGraph(screen, arg, if (defaults and 4 != 0) null else navOptions, emptyMap())

/** Opens the graph of [screen], with [arg] appended to its root link. */
fun Router.navigate(screen: Class<*>, arg: Any? = null) = navigateToGraph(screen, arg?.toString(), null, emptyMap())
