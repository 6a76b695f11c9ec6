/*
 * Bundles the providers the user-details screen is built from: the store config, the user-details
 * use case and the router.
 */
package factories

import javax.inject.Provider
import navigation.Router
import store.StoreConfig
import userdetails.GetUserDetailsUseCase

class UserDetailsDependencies(
    @JvmField val storeConfig: Provider<StoreConfig>,
    @JvmField val getUserDetailsUseCase: Provider<GetUserDetailsUseCase>,
    @JvmField val router: Provider<Router>,
)
