package ap

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import billing.contact.ContactsComponent
import billing.contact.DataSyncInitializer
import billing.contact.LoadUserDetailsInitializer
import billing.contact.LoadUserSettingsInitializer
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import androidx.lifecycle.ViewModelProvider
import com.yandex.pay.token.presentation.main.YPayTokenActivity
import di.CardBindingComponent
import di.CardInputComponent
import di.CoreDependencies
import di.GraphComponent
import di.JalviLiaComponent
import di.PaymentDependencies
import di.TokenDependencies
import di.TokenViewModelHolder
import di.UserDetailsComponent
import zo.AppComponentProvider
import zo.ComponentFactory
import zo.DestinationProvider

/** The token flow's object graph, kept by the activity across configuration changes. */
class TokenComponent private constructor(context: Context, intent: Intent) : AppComponentProvider, Closeable {
    val coreDependencies = CoreDependencies(context, intent)
    val paymentDependencies = PaymentDependencies(coreDependencies)
    val tokenDependencies = TokenDependencies(coreDependencies, paymentDependencies)

    val contactsComponent: ContactsComponent get() = paymentDependencies.contactsComponent

    // Keeps the repositories in step with the session while the flow lives; cancelled by close(). One thread
    // takes each session change to the initializers in the order they started: the settings initializer, started
    // first, clears the settings before the new session's contacts can arrive to be matched with them.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))

    init {
        with(paymentDependencies) {
            val authFacade = core.authFacade
            listOf(LoadUserSettingsInitializer(authFacade, userSettingsRepository, getUserSettingsUseCase)) +
                contactsComponent.initializers + listOf(
                    DataSyncInitializer(authFacade, cardsRepository, updateCardsInitiator),
                    LoadUserDetailsInitializer(authFacade, userDetailsRepository, getUserDetailsUseCase),
                )
        }.forEach { it.stateFlow(scope) }
    }

    val navigationManager get() = coreDependencies.navigationManager
    val authFacade get() = coreDependencies.authFacade
    val metrica get() = coreDependencies.metrica

    val splashViewModel get() = tokenDependencies.splashViewModel
    val paymentViewModel get() = tokenDependencies.paymentViewModel
    val eventViewModel get() = tokenDependencies.eventViewModel
    val splitPresenter get() = tokenDependencies.splitPresenter
    val jalviLiaViewModel get() = tokenDependencies.jalviLiaViewModel
    val tokenCheckoutViewModel get() = tokenDependencies.tokenCheckoutViewModel
    val paymentResultVMProvider get() = tokenDependencies.paymentResultVMProvider

    /** Makes the view models the screens ask for by class. */
    val viewModelFactory: ViewModelProvider.Factory get() = graphComponent().viewModelFactory

    fun authViewModelFactory() = tokenDependencies.authViewModelFactory()

    fun graphComponent(): GraphComponent = GraphComponent(tokenDependencies)

    fun userDetailsComponent(): UserDetailsComponent = UserDetailsComponent(tokenDependencies)

    fun tokenViewModelHolder(): TokenViewModelHolder = TokenViewModelHolder(tokenDependencies)

    override fun close() = scope.cancel()

    override fun destinationProviders(): Map<Class<*>, DestinationProvider> = emptyMap()

    override fun paymentComponent(): ComponentFactory<CardBindingComponent> = ComponentFactory { CardBindingComponent(tokenDependencies) }

    override fun cardComponent(): ComponentFactory<CardInputComponent> = ComponentFactory { CardInputComponent(tokenDependencies) }

    override fun sessionComponent(): ComponentFactory<JalviLiaComponent> = ComponentFactory { JalviLiaComponent(tokenDependencies) }

    companion object {
        /** Keeps only the application context and the intent, so the activity is not held. */
        @JvmStatic
        fun create(activity: Activity): TokenComponent = TokenComponent(activity.applicationContext, activity.intent)

        /** The component of the activity that hosts [fragment]. */
        @JvmStatic
        fun of(fragment: Fragment): TokenComponent =
            (fragment.requireActivity() as YPayTokenActivity).getComponent() as TokenComponent
    }
}
