package availability

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pay.network.AuthChecker

sealed interface Availability {
    object Available : Availability
    object Unavailable : Availability
}

/** Contacts are available while a user is signed in. */
class AvailabilityProvider(private val authChecker: AuthChecker) {
    private val state = MutableStateFlow<Availability>(Availability.Unavailable)

    /** Checked afresh on each call. */
    fun availability(): StateFlow<Availability> {
        state.value = if (authChecker.isAuthorized()) Availability.Available else Availability.Unavailable
        return state
    }
}
