package settingsusecase

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import settings.LoadedUserSettings
import settings.UserSettings
import usersettings.UserSettingsRepository

/** Waits for the running settings load to finish; null when it found no settings. */
class AwaitSettingsUseCase(private val repository: UserSettingsRepository) {
    suspend operator fun invoke(unit: Unit): UserSettings? =
        (repository.state.filterNotNull().first() as? LoadedUserSettings)?.settings
}
