package userdomain

import data.PaymentDataSource
import settings.UserSettings

/** Loads the user's settings from the backend; a failure comes back as the result's exception. */
class GetUserSettingsUseCase(private val dataSource: PaymentDataSource) {
    suspend operator fun invoke(unit: Unit): Result<UserSettings> = runCatching { dataSource.settings() }
}
