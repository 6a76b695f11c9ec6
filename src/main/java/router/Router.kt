package router

/** The view-model side of navigation (the members are declared by navigation.Router). */
interface NavigatorApi : navigation.Router

/** Holds the navigator of the visible host between attach and detach. */
interface NavHostListener {
    fun attach(view: NavView)

    fun detach()
}

/** A host that commands can run against. */
interface NavView

/** Gives the deep-link root of a feature graph. */
interface RouteProvider {
    val rootLink: String
}
