/*
 * Holds the add-card screen's views and builds that holder from the inflated layout. The root view
 * is cast to InterceptTouchConstraintLayout, and each child is found by id with requireViewById.
 * This means a wrong root type throws ClassCastException, and a missing id throws
 * IllegalArgumentException.
 */
package qj

import android.view.View
import android.widget.TextView
import cardinput.CardInputView
import com.yandex.pay.base.presentation.views.buttons.BackButtonView
import com.yandex.pay.base.presentation.views.buttons.MainButton
import com.yandex.pay.base.presentation.views.popup.InterceptTouchConstraintLayout
import com.yandex.pay.base.presentation.views.popup.PopupNfcHint
import io.fitbase.jfoursevenfoursevennine.R

/** The views of the add-card screen (ypay_fragment_addcard). */
class AddCardBinding(
    val root: InterceptTouchConstraintLayout,
    val cardInput: CardInputView,
    val ypayBackButton: BackButtonView,
    val ypayCardInputStateTextView: TextView,
    val mainButton: MainButton,
    val cardErrorTextView: TextView,
    val nfcButton: PopupNfcHint,
)

/**
 * Each view is found in the whole tree under the root, so an id must occur once in the layout for
 * the right view to be picked.
 */
object CardInputBinder : (View) -> AddCardBinding {
    override fun invoke(view: View) = AddCardBinding(
        view as InterceptTouchConstraintLayout,
        view.requireViewById(R.id.ypay_card_input),
        view.requireViewById(R.id.ypay_back_button),
        view.requireViewById(R.id.ypay_card_input_state_text_view),
        view.requireViewById(R.id.ypay_main_button),
        view.requireViewById(R.id.ypay_card_error_text_view),
        view.requireViewById(R.id.ypay_nfc_button),
    )
}
