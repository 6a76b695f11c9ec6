package pendingupdates

import addcard.AddCardState
import statechanges.StoreUpdate

/** A pending binding for the add-card screen ([tag] 1) or the payment screen (2). */
data class PendingUpdate(val state: AddCardState.Pending, val tag: Int) : StoreUpdate
