package billing.contact

import app.cards.UpdateCardsInitiator
import auth.AuthFacade
import cards.CardsRepository
import contacts.ContactsRepository
import contactsync.RefreshContactsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import settings.LoadedUserSettings
import settings.MissingUserSettings
import userdetails.UserDetailsRepository
import userdetails.GetUserDetailsUseCase
import userdomain.GetUserSettingsUseCase
import usersettings.UserSettingsRepository

/**
 * Keeps the cards in sync with the session state.
 */
class DataSyncInitializer(
    private val authFacade: AuthFacade,
    private val cardsRepository: CardsRepository,
    private val updateCardsInitiator: UpdateCardsInitiator
) : ContactsStateProvider {

    /**
     * The returned Job is the only handle on this collection. Cancelling it, or the scope, stops
     * the syncing.
     */
    override fun stateFlow(scope: CoroutineScope): Job {
        return authFacade
            .sessionFlow()
            .onEach {
                // The session value is ignored, so every emission triggers a card update. The next
                // value is handled only after this call returns.
                updateCardsInitiator(Unit)
            }
            .launchIn(scope)
    }
}

/**
 * Refreshes the contacts whenever the session state changes.
 */
class LoadContactsInitializer(
    private val authFacade: AuthFacade,
    private val contactsRepository: ContactsRepository,
    private val refreshContactsUseCase: RefreshContactsUseCase
) : ContactsStateProvider {

    override fun stateFlow(scope: CoroutineScope): Job {
        return authFacade
            .sessionFlow()
            .onEach {
                // Runs on every session emission without looking at the value.
                refreshContactsUseCase(Unit)
            }
            .launchIn(scope)
    }
}

/**
 * Loads the user details whenever the session state changes.
 */
class LoadUserDetailsInitializer(
    private val authFacade: AuthFacade,
    private val userDetailsRepository: UserDetailsRepository,
    private val getUserDetailsUseCase: GetUserDetailsUseCase
) : ContactsStateProvider {

    override fun stateFlow(scope: CoroutineScope): Job {
        return authFacade
            .sessionFlow()
            .onEach {
                // A failed load writes null, so details from an earlier session are cleared rather
                // than kept.
                userDetailsRepository.update(fetchUserDetails(this))
            }
            .launchIn(scope)
    }

    companion object {
        // A failed load yields null
        @JvmStatic
        suspend fun fetchUserDetails(owner: LoadUserDetailsInitializer) =
            owner.getUserDetailsUseCase(Unit).getOrNull()
    }
}

/**
 * Loads the user settings whenever the session state changes.
 */
class LoadUserSettingsInitializer(
    private val authFacade: AuthFacade,
    private val userSettingsRepository: UserSettingsRepository,
    private val getUserSettingsUseCase: GetUserSettingsUseCase
) : ContactsStateProvider {

    override fun stateFlow(scope: CoroutineScope): Job {
        return authFacade
            .sessionFlow()
            .onEach {
                // The settings are cleared while the load runs, and a failed load writes
                // MissingUserSettings, so settings from an earlier session never outlive a session
                // change: whoever waits for the settings gets this load's.
                userSettingsRepository.update(null)
                userSettingsRepository.update(fetchUserSettings(this))
            }
            .launchIn(scope)
    }

    companion object {
        // A failed load is reported as missing settings
        @JvmStatic
        suspend fun fetchUserSettings(owner: LoadUserSettingsInitializer) =
            owner.getUserSettingsUseCase(Unit).getOrNull()
                ?.let { LoadedUserSettings(it) }
                ?: MissingUserSettings
    }
}
