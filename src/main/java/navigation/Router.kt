package navigation

import android.os.Bundle
import t3.c0_2

/** What view models navigate with; NavigationManager runs each call as a command batch. */
interface Router {
    fun navigateUp()

    fun backTo(id: Int)

    fun navigateLocal(id: Int, bundle: Bundle?, navOptions: c0_2?)

    /** Opens the graph whose RouteProvider is registered for [screen], at its root link + [arg]. */
    fun navigateToGraph(screen: Class<*>, arg: String?, navOptions: c0_2?, args: Map<String, Any?>)

    fun navigateNewRoot(screen: Class<*>, arg: String?, navOptions: c0_2?)
}

/** A navigation command run by CommandExecutor against the attached navigator. */
interface NavCommand

object NavigationHelper {
    /** The navigation arguments the fragment was opened with. */
    @JvmStatic
    fun argsOf(fragment: androidx.fragment.app.Fragment): Bundle = fragment.requireArguments()
}
