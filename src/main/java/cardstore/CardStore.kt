package cardstore

import app.model.PaymentCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** A row of the card list. */
sealed interface CardListItem

data class CardItem(val card: PaymentCard) : CardListItem

/** The card chosen as default in this session (null: the one in the settings). */
class DefaultCardRepository {
    private val state = MutableStateFlow<String?>(null)

    val cardId: StateFlow<String?> = state.asStateFlow()

    fun update(transform: (String?) -> String?) = state.update(transform)
}
