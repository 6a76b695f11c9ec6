package pay.cardinput2

import actions.TransitionHandler
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.findNavController
import annotations.AnnotationType
import app.pay.ui.NfcFragmentArguments
import cardinfo.CardInfo
import cardinput.CardField
import io.fitbase.jfoursevenfoursevennine.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** 0: the close button goes back; 1: the summary opens its details; 2: the avatar opens the account. */
class CardInputClickListener(private val fragment: CardInputFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            1 -> fragment.summaryActions().openSummaryDetails()
            else -> fragment.screenActions().openAccount()
        }
    }
}

/** The NFC button of the form: starts a scan on the scanner screen. */
class CardInputViewCallback(private val fragment: CardInputFragment, kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.cardInputViewModel().onNfcClicked()
        fragment.findNavController().navigate(R.id.ypay_nfc_scanner_fragment)
    }
}

/** Shows the NFC hint once the screen has settled, and remembers that it was shown. */
class NfcHintPopupLambda(private val fragment: CardInputFragment, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(HINT_DELAY_MS)
        fragment.binding.ypayNfcButton.show()
        fragment.cardInputViewModel().onNfcHintShown()
    }

    private companion object {
        const val HINT_DELAY_MS = 500L
    }
}

/** 0: the avatar handler's callback; 1: a touch on the screen hides the NFC hint; 2: the NFC scanner's result. */
class CardInputFragmentCallback(private val fragment: CardInputFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> Unit
            1 -> if ((value as MotionEvent?)?.action == MotionEvent.ACTION_DOWN) fragment.binding.ypayNfcButton.hide()
            else -> {
                val result = value as NfcFragmentArguments
                val number = result.cardNumber
                val expiry = result.expireDate
                if (number != null && expiry != null) fragment.onCardResult(CardInfo(number, expiry))
                else fragment.cardInputViewModel().onCardRead(null, null)
            }
        }
    }
}

/** Focus of the expiry (0) or CVV (1) field: leaving it has it judged. */
class CardFieldFocusListener(private val fragment: CardInputFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) fragment.cardInputViewModel().onFieldFocusLost(if (kind == 0) CardField.EXPIRY else CardField.CVV)
    }
}

class PlusPointsClickListener(private val handler: TransitionHandler) : View.OnClickListener {
    override fun onClick(view: View) = handler.onPlusPointsClick()
}

class AnnotationClickListener(private val handler: TransitionHandler) : (AnnotationType) -> Unit {
    override fun invoke(type: AnnotationType) = handler.onAnnotationClick(type)
}
