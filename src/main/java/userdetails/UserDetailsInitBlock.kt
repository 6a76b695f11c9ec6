package userdetails

import flows.SuspendBlock
import store.StoreScope
import userbase.BaseUserDetailsViewModel
import kotlin.coroutines.Continuation

/** Loads the user details into the store it runs on (the view model): null when the load fails. */
class UserDetailsInitBlock(completion: Continuation<*>?) : SuspendBlock<StoreScope>() {
    override suspend fun run(receiver: StoreScope) {
        val details = (receiver as BaseUserDetailsViewModel).getUserDetailsUseCase(Unit).getOrNull()
        receiver.reduce { details }
    }
}
