/*
 * Holds injection providers for a navigator and a store configuration.
 */
package splitinfo

import javax.inject.Provider
import navigation.Navigator
import store.StoreConfig

class SplitInfoDependencies(
    @JvmField val routerProvider: Provider<Navigator>,
    @JvmField val storeConfigProvider: Provider<StoreConfig>,
)
