/*
 * Handles a CardId on the default dispatcher by unwrapping its string, updating the default-card
 * repository with a SetDefaultCardIdAction, then saving the same id through the settings use case.
 */
package app.cards

import dispatchers.CoroutineDispatchers
import settings.UpdateCardIdSettingsUseCase
import cards.CardsRepository
import cardstore.DefaultCardRepository
import payment.tokens.CardId
import lambdas.SetDefaultCardIdAction
import usecase.AbstractHandler

internal class DefaultCardIdUpdater constructor(
    coroutineDispatchers: CoroutineDispatchers,
    val defaultCardRepository: DefaultCardRepository,
    val cardsRepository: CardsRepository,
    val updateCardIdSettingsUseCase: UpdateCardIdSettingsUseCase
) : AbstractHandler<CardId, Unit>(coroutineDispatchers.default) {

    override suspend fun execute(params: CardId) = setDefaultCardId(params.value)

    /** Marks the card as default in the repository, then stores its id in the settings. */
    suspend fun setDefaultCardId(cardId: String) {
        defaultCardRepository.update(SetDefaultCardIdAction(13, this, cardId))
        // Runs only once the repository update has returned; if that update throws, the settings
        // are left unchanged.
        updateCardIdSettingsUseCase.invoke(CardId(cardId))
    }
}
