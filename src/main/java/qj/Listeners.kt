package qj

import android.view.MotionEvent
import android.view.View
import app.pay.ui.NfcFragmentArguments
import cardinput.CardField
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardFragment
import io.fitbase.jfoursevenfoursevennine.R
import androidx.navigation.fragment.findNavController

/** The main button's click: runs [action] when there is one. */
class ButtonClickAction(kind: Int, private val action: (() -> Unit)?) : View.OnClickListener {
    override fun onClick(view: View) {
        action?.invoke()
    }
}

/** Focus of the expiry (0) or CVV (1) field: leaving it has it judged. */
class CardFocusListener(private val fragment: AddCardFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) fragment.viewModel.onFieldFocusLost(if (kind == 0) CardField.EXPIRY else CardField.CVV)
    }
}

/** The NFC button of the form: starts a scan on the scanner screen. */
class CardInputListener(private val fragment: AddCardFragment, kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onNfcClicked()
        fragment.findNavController().navigate(R.id.ypay_nfc_scanner_fragment)
    }
}

/** 0: a touch anywhere on the screen hides the NFC hint; 1: the NFC scanner's result. */
class NfcFragmentListener(private val fragment: AddCardFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            if ((value as MotionEvent?)?.action == MotionEvent.ACTION_DOWN && fragment.binding.nfcButton.hide()) {
                fragment.viewModel.onNfcHintShown()
            }
        } else {
            fragment.viewModel.onNfcResult(value as NfcFragmentArguments)
        }
    }
}
