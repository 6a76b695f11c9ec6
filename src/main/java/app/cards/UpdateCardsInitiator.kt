package app.cards

import bn.NotAuthorizedException
import cards.CardsRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import java.io.IOException

/** Reloads the card list, then tells the screens that follow it. */
class UpdateCardsInitiator(private val cardsRepository: CardsRepository) {
    /** One Unit per finished reload. */
    val nfcEventFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    suspend operator fun invoke(unit: Unit) {
        // A failed reload (signed out, backend unreachable) keeps the previous list.
        try {
            cardsRepository.refresh()
        } catch (e: IOException) {
            return
        } catch (e: NotAuthorizedException) {
            return
        }
        coroutineScope { CardsFlowCollector(this@UpdateCardsInitiator)(this) }
    }
}
