package cards

import app.mapper.CardConverter
import app.mapper.PaymentCardMapper
import app.model.BankLogo
import app.model.CardInfo
import app.model.PaymentCard
import cardstore.DefaultCardRepository
import com.horcrux.svg.k_2
import config.ConfigProvider
import data.PaymentDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import payment.tokens.CardId
import usersettings.UserSettingsRepository

/**
 * The user's bound cards from the backend. The default flag follows the card chosen in this
 * session, else the one in the settings.
 */
class CardsRepository(
    private val dataSource: PaymentDataSource,
    private val converter: CardConverter,
    private val defaultCard: DefaultCardRepository,
    private val settings: UserSettingsRepository,
    private val config: ConfigProvider,
) {
    private val loaded = MutableStateFlow<List<CardInfo>?>(null)

    /** The cards, once loaded. */
    val cards: Flow<List<PaymentCard>> =
        combine(loaded.filterNotNull(), defaultCard.cardId, settings.state) { infos, chosen, _ ->
            val defaultId = chosen ?: settings.settings?.defaultCardId
            infos.map { toPaymentCard(it, setOfNotNull(defaultId?.let(::CardId))) }
        }

    /** Loads the card list again. */
    suspend fun refresh() {
        loaded.value = dataSource.cards().map(converter::convert)
    }

    /** The current cards, loading them first if they never were. */
    suspend fun current(): List<PaymentCard> {
        if (loaded.value == null) refresh()
        return cards.first()
    }

    private fun toPaymentCard(info: CardInfo, defaultIds: Set<CardId>): PaymentCard {
        // The bank logo is the backend's image of the card's network.
        val logo = BankLogo(config.backendUrl().trimEnd('/') + "/images/" + info.network.name.lowercase() + ".png")
        return PaymentCardMapper.toPaymentCard(k_2().apply { a = info; b = defaultIds; c = logo })
    }
}

/** The cards as they change. */
class GetCardsUseCase(private val repository: CardsRepository) {
    operator fun invoke(): Flow<List<PaymentCard>> = repository.cards
}

/** The card to pay with: the default one, else the first; null when there is none. */
class GetDefaultCardUseCase(private val repository: CardsRepository) {
    suspend operator fun invoke(unit: Unit): PaymentCard? =
        repository.current().let { cards -> cards.firstOrNull { it.isDefault } ?: cards.firstOrNull() }
}
