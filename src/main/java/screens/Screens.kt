package screens

import router.RouteProvider

// Screen keys the router opens; each is also the route of its graph (registered in di.CoreDependencies).

/** The avatar: a signed-in user picks another account in change_authorized_user_graph. */
object AccountScreen : RouteProvider {
    override val rootLink = "ypay://change-user"
}

/** The order summary opens the cart (ypay_cart_graph). */
object SummaryDetailsScreen : RouteProvider {
    override val rootLink = "ypay://cart"
}
