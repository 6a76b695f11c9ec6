package feedbackmodel

import androidx.lifecycle.ViewModel
import interactor.BindingStatus
import interactor.CardBindingInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/** The backend's answer to a failed binding: its message, and trying again. */
class AddCardViewModel(private val interactor: CardBindingInteractor) : ViewModel() {
    val errorMessages: Flow<String> =
        interactor.status.filterIsInstance<BindingStatus.Failed>().map { it.error.message ?: it.error.toString() }

    /** Back to the card form. */
    fun onRetry() = interactor.reset()
}
