package callbacks

import androidx.navigation.fragment.findNavController
import io.fitbase.jfoursevenfoursevennine.R
import pay.cardinput2.CardInputFragment

/** The payment button's action: binds the card and opens the binding sheet. */
class WrappedAction(kind: Int, private val fragment: CardInputFragment, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
        fragment.findNavController().navigate(R.id.ypay_card_binding_sheet)
    }
}
