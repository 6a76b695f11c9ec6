package s

import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardFragment
import io.fitbase.jfoursevenfoursevennine.R
import sj.PendingButtonState

/** The bind button's action: binds the valid card and opens the binding sheet. */
class ButtonActionFactory(kind: Int, private val state: PendingButtonState, private val fragment: AddCardFragment) : () -> Unit {
    override fun invoke() {
        val card = state.details ?: return
        fragment.viewModel.onBindClicked(card)
        fragment.findNavController().navigate(R.id.ypay_card_binding_sheet)
    }
}
