package contactactions

import nj.ErrorEffect
import store.StoreScope

/** A contact screen that can delete the contact it shows. */
interface RemovableContact {
    suspend fun removeContact()
}

/** Deletes the screen's contact; a failed call reaches the screen as an ErrorEffect. */
class RemoveContactAction(private val viewModel: RemovableContact) : suspend (StoreScope) -> Unit {
    override suspend fun invoke(scope: StoreScope) {
        try {
            viewModel.removeContact()
        } catch (e: Exception) {
            scope.postSideEffect(ErrorEffect(e))
        }
    }
}
