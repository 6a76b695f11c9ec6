package confirmmodel

import androidx.lifecycle.viewModelScope
import app.analytics.events.ContinueAddCardCard3dsShownEvent
import app.analytics.events.ContinueAddCardCardSuccess3dsEvent
import interactor.BindingStatus
import interactor.CardBindingInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import metrica.Metrica
import threedsmodel.ThreeDsViewModel

/** The 3-DS page of a card being bound: the bank page the backend gave, then the binding's outcome. */
class Confirm3DSViewModel(private val interactor: CardBindingInteractor, private val metrica: Metrica) : ThreeDsViewModel() {
    override val pageUrl: Flow<String?> = interactor.status.map { (it as? BindingStatus.ThreeDs)?.url }.distinctUntilChanged()

    init {
        viewModelScope.launch {
            var shown = false
            interactor.status.collect {
                if (it is BindingStatus.ThreeDs && !shown) metrica.report(ContinueAddCardCard3dsShownEvent.INSTANCE)
                shown = shown || it is BindingStatus.ThreeDs
            }
        }
    }

    override fun onNavigate(url: String): Boolean {
        if (!url.substringBefore('?').endsWith(RETURN_PATH)) return false
        // The sheet swaps this page for the loading page at once, clearing this model: the check and its report must outlive it.
        viewModelScope.launch(NonCancellable) {
            interactor.completeThreeDs()
            if (interactor.status.value is BindingStatus.Bound) metrica.report(ContinueAddCardCardSuccess3dsEvent.INSTANCE)
        }
        return true
    }

    override fun onCancel() = interactor.cancel()

    private companion object {
        const val RETURN_PATH = "/done"
    }
}
