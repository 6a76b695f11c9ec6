/*
 * Groups each screen's view-model factory into small holder classes built from one
 * TokenDependencies. Each factory is wrapped in an InstanceFactory when its component is
 * constructed. ProviderViewModelFactory defers to a Provider on every create. TokenUseCase picks a
 * holder from a numeric id, and GraphComponent serves view models by class from a provider map
 * that shares one card-binding interactor.
 */
package di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cardbinding.CardBindingViewModelFactory
import confirmmodel.Confirm3DSViewModel
import jalvilia.JalviLiaViewModelFactory
import jalvilia.TokenCheckoutViewModelFactory
import javax.inject.Provider
import pay.cardinput.CardInputViewModelFactory
import qj.AddCardViewModel
import split.SplitInfoViewModelFactory
import userdetails.UserDetailsViewModelFactory
import viewmodelfactory.ViewModelCreator

// Sub-components holding the screens' view-model factories; a screen without a view model of its own reuses its neighbour's.

class UserDetailsComponent(token: TokenDependencies) {
    val userDetailsFactory = InstanceFactory(UserDetailsViewModelFactory(token.userDetailsDependencies()))
    /**
     * Builds through userDetailsFactory at create time, so both use the same dependencies; the
     * three vals after it are this same object, not copies.
     */
    val startFactory = InstanceFactory(ProviderViewModelFactory { userDetailsFactory.instance.create() })
    val startSharedFactory = startFactory
    val reviewFactory = startFactory
    val confirmFactory = startFactory
}

class CardBindingComponent(token: TokenDependencies) {
    /**
     * The map comes from viewModelProviders without a binding, so it builds its own
     * CardBindingInteractor, shared by the status and confirm view models; cardBindingFactory
     * calls cardBindingDependencies separately and so gets a different interactor.
     */
    private val providers = token.viewModelProviders()
    val cardBindingFactory = InstanceFactory(CardBindingViewModelFactory(token.cardBindingDependencies()))
    /**
     * Map.getValue throws if the class has no entry, so these keys must stay in
     * viewModelProviders.
     */
    val bindingStatusFactory = InstanceFactory(ProviderViewModelFactory(providers.getValue(AddCardViewModel::class.java)))
    val bindingSharedFactory = InstanceFactory(ProviderViewModelFactory { cardBindingFactory.instance.create() })
    val confirmFactory = InstanceFactory(ProviderViewModelFactory(providers.getValue(Confirm3DSViewModel::class.java)))
}

class CardInputComponent(token: TokenDependencies) {
    private val providers = token.viewModelProviders()
    val cardInputFactory = InstanceFactory(CardInputViewModelFactory(token.cardInputProviders()))
    val cardFormFactory = InstanceFactory(ProviderViewModelFactory(providers.getValue(AddCardViewModel::class.java)))
    /**
     * Each create here makes a new CardBindingViewModelFactory with a fresh interactor, not the
     * one that cardFormFactory and cardConfirmFactory share.
     */
    val cardFormSharedFactory = InstanceFactory(ProviderViewModelFactory { CardBindingViewModelFactory(token.cardBindingDependencies()).create() })
    val cardConfirmFactory = InstanceFactory(ProviderViewModelFactory(providers.getValue(Confirm3DSViewModel::class.java)))
    val userDetailsFactory = InstanceFactory(userdetails2.UserDetailsViewModelFactory(token.userDetails2Dependencies()))
}

class SplitInfoComponent(token: TokenDependencies) {
    val splitInfoFactory = InstanceFactory(SplitInfoViewModelFactory(token.splitInfoDependencies()))
}

class JalviLiaComponent(token: TokenDependencies) {
    val tokenListFactory = InstanceFactory(ProviderViewModelFactory(token.paymentViewModel))
    val tokenSharedFactory = InstanceFactory(ProviderViewModelFactory(token.eventViewModel))
    val jalviLiaFactory = InstanceFactory(JalviLiaViewModelFactory(token.jalviLiaDependencies()))
    val tokenCheckoutFactory = InstanceFactory(TokenCheckoutViewModelFactory(token.tokenCheckoutDependencies()))
    val tokenResultFactory = InstanceFactory(ProviderViewModelFactory(token.paymentResultVMProvider))
}

/** Holders of one token-flow screen's view-model factory, made by [TokenUseCase] or androidx.fragment.app.v1_2. */
class TokenViewModelHolder(token: TokenDependencies) {
    val factory = InstanceFactory(ProviderViewModelFactory(token.splashViewModel))
}

class TokenStateHolder(token: TokenDependencies) {
    val factory = InstanceFactory(ProviderViewModelFactory(token.paymentViewModel))
}

class TokenLoader(token: TokenDependencies) {
    val factory = InstanceFactory(ProviderViewModelFactory(token.eventViewModel))
}

class TokenDataHolder(token: TokenDependencies) {
    val factory = InstanceFactory(ProviderViewModelFactory(token.paymentResultVMProvider))
}

/** Makes the sub-component or holder [id] names: 14 split info, 15 payment, 2 events, any other the result. */
class TokenUseCase(
    core: CoreDependencies,
    payment: PaymentDependencies,
    private val token: TokenDependencies,
    private val id: Int,
    flags: Int,
) {
    /**
     * For example, id 14 builds a SplitInfoComponent, id 2 builds a TokenLoader over the event
     * view model, and id 7 falls to TokenDataHolder with the payment result view model.
     */
    fun create(): Any = when (id) {
        14 -> SplitInfoComponent(token)
        15 -> TokenStateHolder(token)
        2 -> TokenLoader(token)
        else -> TokenDataHolder(token)
    }
}

/** The providers pay.cardinput.CardInputViewModelFactory reads. */
class CardInputProviders(
    @JvmField val storeConfigProvider: javax.inject.Provider<*>,
    @JvmField val routerProvider: javax.inject.Provider<*>,
    @JvmField val sessionIdProvider: javax.inject.Provider<*>,
)

/** The view models of one nav-graph visit; its providers share one [TokenDependencies.viewModelProviders] call. */
class GraphComponent(private val token: TokenDependencies) {
    /**
     * Taken once per GraphComponent and passed both to the provider map and to cardInputViewModel,
     * so the card input, add-card, 3DS and binding view models of one visit share it.
     */
    private val binding = token.cardBindingInteractor()
    private val providers = token.viewModelProviders(binding)

    /** The card input screen's view model over its navigation arguments [handle], binding with this visit's card binding. */
    fun cardInputViewModel(handle: SavedStateHandle) = token.cardInputViewModel(handle, binding)

    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.cast(requireNotNull(providers[modelClass]) { "No view model ${modelClass.name} in this component" }.get())!!
    }
}

/** A component's hold of one ready-made object. */
class InstanceFactory<T>(@JvmField val instance: T)

/** The factory a component holds for a screen whose view model its provider makes. */
class ProviderViewModelFactory(private val provider: Provider<out ViewModel>) : ViewModelCreator {
    /**
     * Calls the provider on every create; whether that yields a new instance is up to the
     * provider.
     */
    override fun create(): ViewModel = provider.get()
}
