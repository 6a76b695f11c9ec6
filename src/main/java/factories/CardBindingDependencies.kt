package factories

import interactor.CardBindingInteractor
import javax.inject.Provider
import navigation.Router
import store.StoreConfig
import variants.VariantScreensProvider

/** What the card binding view model is built from. */
class CardBindingDependencies(
    @JvmField val storeConfig: Provider<StoreConfig>,
    @JvmField val router: Provider<Router>,
    @JvmField val cardBindingInteractor: Provider<CardBindingInteractor>,
    @JvmField val variantScreensProvider: Provider<VariantScreensProvider>,
)
