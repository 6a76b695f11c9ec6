package zo

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import di.CardBindingComponent
import di.CardInputComponent
import di.JalviLiaComponent

/** What the activity's retained component offers its screens. */
interface AppComponentProvider {
    /** Destinations added to the root graph before it is set, by the feature they open. */
    fun destinationProviders(): Map<Class<*>, DestinationProvider>

    fun paymentComponent(): ComponentFactory<CardBindingComponent>

    fun cardComponent(): ComponentFactory<CardInputComponent>

    fun sessionComponent(): ComponentFactory<JalviLiaComponent>
}

/** Makes a new sub-component each call. */
fun interface ComponentFactory<T> {
    fun factory(): T
}

fun interface DestinationProvider {
    fun createDestination(navController: NavController): NavDestination
}
