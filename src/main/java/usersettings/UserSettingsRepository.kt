package usersettings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import settings.LoadedUserSettings
import settings.UserSettings
import settings.UserSettingsState

/** Holds the user's settings; null while a load is running. */
class UserSettingsRepository {
    private val mutableState = MutableStateFlow<UserSettingsState?>(null)

    val state: StateFlow<UserSettingsState?> = mutableState.asStateFlow()

    /** The loaded settings, or null while none are. */
    val settings: UserSettings? get() = (mutableState.value as? LoadedUserSettings)?.settings

    fun update(state: UserSettingsState?) {
        mutableState.value = state
    }
}
