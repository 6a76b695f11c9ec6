package router

import app.navigation.ScreenOptions
import transitions.DefaultTransition

/** Opens screens: dialogs by [show], the rest by route. */
interface Router {
    fun show(options: ScreenOptions, transition: DefaultTransition)

    fun navigate(route: String)
}
