package billing.contact

import kotlinx.coroutines.CoroutineScope

/** Runs the loader's refresh use case and returns its result. */
class ObserveContactsAction(
    val loader: ContactsLoader
) : suspend (CoroutineScope) -> Any? {

    /**
     * Returns whatever the refresh use case yields, including null.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        loader.refreshUseCase(Unit)
}
