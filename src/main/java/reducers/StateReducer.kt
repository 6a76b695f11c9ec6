/*
 * Replaces the summary block of a CardInputState with a loaded one built from the given summary.
 * The rest of the state is left as it is.
 */
package reducers

import agreement.AgreementInfo
import currency.CurrencyCode
import pay.cardinput2.CardInputState
import pay.cardinput2.CardInputViewModel
import pay.cardinput2.LoadedSummaryBlock
import summary.SummaryState
import summaryview.SummaryStatus
import summaryview.SummaryViewState
import userdetails.UserDetails

/** Puts the order summary, shown for the signed-in user, above the card form. */
class StateReducer(
    private val viewModel: CardInputViewModel,
    private val summary: SummaryState,
    private val userDetails: UserDetails,
    kind: Int,
) : (Any?) -> Any? {
    /**
     * The state must be a CardInputState, or the cast throws ClassCastException.
     */
    override fun invoke(state: Any?): Any? {
        // The currency code string must match a CurrencyCode constant name exactly, or valueOf
        // throws IllegalArgumentException.
        val view = SummaryViewState(
            SummaryStatus.CONTENT,
            true,
            summary.merchantName,
            summary.orderSum,
            CurrencyCode.valueOf(summary.currencyCode),
            summary.countProducts,
        )
        // The new block gets a null first argument and the default agreement, so any earlier
        // agreement in the state is replaced.
        return (state as CardInputState).copy(summary = LoadedSummaryBlock(null, view, AgreementInfo.DEFAULT))
    }
}
