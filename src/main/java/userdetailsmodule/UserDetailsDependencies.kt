/*
 * Collects the providers a user-details store needs: store settings, the details use case and the
 * router.
 */
package userdetailsmodule

import javax.inject.Provider
import navigation.Navigator
import store.StoreConfig
import userdetails.GetUserDetailsUseCase

class UserDetailsDependencies(
    @JvmField val storeConfigProvider: Provider<StoreConfig>,
    @JvmField val getUserDetailsUseCaseProvider: Provider<GetUserDetailsUseCase>,
    @JvmField val routerProvider: Provider<Navigator>,
)
