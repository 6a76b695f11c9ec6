/*
 * Bundles providers of the token checkout interactor and the navigator, each fetched through
 * get().
 */
package checkoutmodule

import checkout.TokenCheckoutInteractor
import javax.inject.Provider
import navigation.Navigator

class TokenCheckoutDependencies(
    @JvmField val tokenCheckoutInteractorProvider: Provider<TokenCheckoutInteractor>,
    @JvmField val routerProvider: Provider<Navigator>,
)
