package userdetails2

import flows.SuspendBlock
import store.StoreScope
import storeviewmodel.BaseStoreViewModel
import kotlin.coroutines.Continuation

/** Loads the user details into the store it runs on (the view model): null when the load fails. */
class LoadUserDetails(completion: Continuation<*>?) : SuspendBlock<StoreScope>() {
    override suspend fun run(receiver: StoreScope) {
        val details = (receiver as BaseStoreViewModel).getUserDetailsUseCase(Unit).getOrNull()
        receiver.reduce { details }
    }
}
