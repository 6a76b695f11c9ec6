package stateupdates

import paymentsheetui.PaymentSheetHandler
import statechanges.StoreUpdate

/** Kind 8: the payment sheet completed for [handler]. */
data class StateUpdate(val handler: PaymentSheetHandler, val kind: Int) : StoreUpdate
