/*
 * Ties the card input screen to one CardInputViewModel, built by the add-card graph's component,
 * which serves as store and every action handler; NFC-read cards also go to it.
 */
package pay.cardinput2

import androidx.fragment.app.viewModels
import cardinfo.CardInfo
import io.fitbase.jfoursevenfoursevennine.R
import mvi.Store
import viewmodel.ViewModelFactory
import viewmodel.graphComponent

/** The card input screen the payment flow opens to take a new card (ypay_cardinputreturnvariantfragment). */
class CardInputReturnVariantFragment : CardInputFragment() {
    private val screenViewModel: CardInputViewModel by viewModels {
        // Scoped to this fragment and made on first access, from the fragment's arguments.
        ViewModelFactory(this, arguments) { graphComponent(R.id.add_card_graph).cardInputViewModel(it) }
    }

    override val store: Store get() = screenViewModel

    override fun summaryActions() = screenViewModel

    override fun transitionHandler() = screenViewModel

    override fun screenActions() = screenViewModel

    override fun cardInputViewModel() = screenViewModel

    override fun onCardResult(card: CardInfo) = screenViewModel.onCardRead(card.number, card.expiry)
}
