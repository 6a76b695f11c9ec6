/*
 * Emits one Unit into the owner's nfcEventFlow per call, ignoring the scope.
 */
package app.cards

import kotlinx.coroutines.CoroutineScope

class CardsFlowCollector(
    val owner: UpdateCardsInitiator,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = owner.nfcEventFlow.emit(Unit)
}
