package cardbinding

import com.bumptech.glide.e_2
import interactor.BindingStatus
import store.StoreScope

/** Follows the binding of the graph's card: a failure becomes the error feedback, anything else idle. */
class CardBindingInitBlock(private val viewModel: CardBindingViewModel, unused: Any?) : suspend (StoreScope) -> Unit {
    override suspend fun invoke(scope: StoreScope) {
        viewModel.cardBindingInteractor.status.collect { status ->
            val feedback = if (status is BindingStatus.Failed) Error(status.error) else IdleFeedbackState.INSTANCE
            e_2.G(scope) { State(feedback) }
        }
    }
}
