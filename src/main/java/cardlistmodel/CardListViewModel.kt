package cardlistmodel

import androidx.lifecycle.viewModelScope
import app.model.PaymentCard
import billing.contact.ContactsFlowCollector
import cardmodels.CardItem
import cardmodels.CardState
import cardmodels.toCardDetails
import cards.CardsRepository
import io.fitbase.jfoursevenfoursevennine.R
import kotlinx.coroutines.launch
import navigation.Navigator
import nm.BaseViewModel
import payment.tokens.CardId
import settings.UpdateCardIdSettingsUseCase
import statechanges.StateChange
import statechanges.StoreUpdate
import statechanges.UpdatableState

/** The card rows; a new card list (StateChange kind 18: view model, cards) makes the next state. */
data class CardListState(val items: List<CardItem>) : UpdatableState {
    @Suppress("UNCHECKED_CAST")
    override fun apply(update: StoreUpdate): Any? {
        val change = update as StateChange
        return (change.first as CardListViewModel).stateOf(change.second as List<PaymentCard>)
    }
}

/** The card list: pick a card, confirm it as the default card, or go add a new one. */
class CardListViewModel(
    private val cards: CardsRepository,
    private val updateCardId: UpdateCardIdSettingsUseCase,
    private val navigator: Navigator,
) : BaseViewModel(CardListState(emptyList())) {
    private var loaded: List<PaymentCard> = emptyList()
    private var pickedId: String? = null

    init {
        viewModelScope.launch {
            cards.current()
            cards.cards.collect(ContactsFlowCollector(5, this@CardListViewModel, this@CardListViewModel))
        }
    }

    /** The picked card is checked, else the one the payment uses: the default one, else the first. */
    private fun checkedId(): String? = pickedId ?: (loaded.firstOrNull { it.isDefault } ?: loaded.firstOrNull())?.id

    fun stateOf(list: List<PaymentCard>): CardListState {
        loaded = list
        val checked = checkedId()
        return CardListState(
            list.map { CardItem(it.toCardDetails(), if (it.id == checked) CardState.CHECKED else CardState.NOT_CHECKED) }
        )
    }

    fun onCardDetailsClick(key: String) {
        pickedId = key
        reduce { stateOf(loaded) }
    }

    fun onAddNewCardSelected() = navigator.navigateLocal(R.id.add_card_graph, null, null)

    /** Stores the checked card as the default one and goes back; without one it only goes back. */
    fun onCardSelected() {
        val id = checkedId()
        viewModelScope.launch {
            if (id != null) updateCardId(CardId(id))
            navigator.navigateUp()
        }
    }
}
