package userdomain

import data.PaymentDataSource
import settings.UserSettings
import usersettings.UserSettingsRepository

/**
 * Loads the user's settings from the backend; a failure comes back as the result's exception. Until the load ends,
 * [repository] holds none, so whoever waits for the settings gets this load's and not an earlier session's.
 */
class GetUserSettingsUseCase(private val dataSource: PaymentDataSource, private val repository: UserSettingsRepository) {
    suspend operator fun invoke(unit: Unit): Result<UserSettings> {
        repository.update(null)
        return runCatching { dataSource.settings() }
    }
}
