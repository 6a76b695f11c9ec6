package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.base.presentation.views.buttons.BackButtonView
import com.yandex.pay.base.presentation.views.buttons.MainButton

/** The views of the NFC scanner screen (ypay_fragment_nfc_scanner). */
class NfcScanBinding(
    val rootView: ConstraintLayout,
    val backButton: BackButtonView,
    val disabledLayout: NfcScanLayoutBinding,
    val enabledLayout: NfcScanLayoutBinding,
    val enterManually: TextView,
)

/** One state of the scanner: NFC on (with [progressImage]) or off (with [enableButton]). */
class NfcScanLayoutBinding(
    val rootView: ConstraintLayout,
    val enableButton: MainButton? = null,
    val progressImage: ImageView? = null,
    val progressSubtitle: TextView,
    val progressTitle: TextView,
    val scanImage: ImageView,
)
