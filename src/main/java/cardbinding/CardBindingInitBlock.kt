package cardbinding

import addcard.addCardStateOf
import addcardresult.AddCardResultHandler
import billing.contact.ContactsFlowCollector
import kotlinx.coroutines.flow.map
import store.StoreScope

/**
 * Follows the binding of the graph's card (the add-card result, kind 6): a failure becomes the error
 * feedback, any other end idle, and a bound card posts [CardAdded], on which the sheet leaves the graph.
 */
class CardBindingInitBlock(private val viewModel: CardBindingViewModel, unused: Any?) : suspend (StoreScope) -> Unit {
    override suspend fun invoke(scope: StoreScope) {
        val result = AddCardResultHandler({ scope.postSideEffect(CardAdded) }, viewModel.router)
        viewModel.cardBindingInteractor.status.map(::addCardStateOf).collect(ContactsFlowCollector(6, result, scope))
    }
}

/** The side effect of a card bound in this graph visit. */
object CardAdded
