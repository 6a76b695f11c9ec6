package plusitems

import pluscard.PlusCardState

/** The plus card in the payment-method carousel. */
data class PlusCardItem(val card: PlusCardState)
