package userdetails

import data.PaymentDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.Serializable

/** The signed-in user as the backend describes them. */
@Serializable
data class UserDetails(val uid: String, val name: String, val email: String? = null, val avatarUrl: String? = null)

/** Holds the current user's details; null while none are loaded or after a failed load. */
class UserDetailsRepository(private val dataSource: PaymentDataSource) {
    private val state = MutableStateFlow<UserDetails?>(null)

    val details: StateFlow<UserDetails?> = state.asStateFlow()

    /** Loads the details from the backend without storing them. */
    suspend fun fetch(): UserDetails = dataSource.userDetails()

    fun update(details: UserDetails?) {
        state.value = details
    }
}
