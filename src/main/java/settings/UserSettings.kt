package settings

import data.PaymentDataSource
import kotlinx.serialization.Serializable
import payment.tokens.CardId
import usersettings.UserSettingsRepository

/** The user's stored choices: the default card and the billing contact. */
@Serializable
data class UserSettings(val defaultCardId: String? = null, val billingContactKey: String? = null)

/** What the settings repository holds once a load has finished. */
sealed interface UserSettingsState

data class LoadedUserSettings(val settings: UserSettings) : UserSettingsState

/** The load failed or nobody is signed in. */
data object MissingUserSettings : UserSettingsState

/** Stores the default card id on the backend, then in the settings repository. */
class UpdateCardIdSettingsUseCase(
    private val dataSource: PaymentDataSource,
    private val repository: UserSettingsRepository,
) {
    suspend operator fun invoke(cardId: CardId) {
        repository.update(LoadedUserSettings(dataSource.saveSettings(UserSettings(defaultCardId = cardId.value))))
    }
}
