/*
 * A vertical bar built in code that stacks, from the top, a hidden plus-points line, the agreement
 * text and the main button. bind applies an AgreementBarModel to the agreement text, its
 * visibility and the button status. Click handlers are set separately, and each setter replaces
 * the previous one.
 */
package bottombar

import agreement.AgreementInfo
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import annotations.AnnotationType
import com.yandex.pay.base.presentation.views.buttons.MainButton
import buttonstate.ButtonState as ButtonStatus

/** What the bottom bar shows: the agreement text (when [isAgreementShown]) and the button status. */
data class AgreementBarModel(
    @StringRes val agreementText: Int,
    val isAgreementShown: Boolean,
    val buttonStatus: ButtonStatus,
    val agreementInfo: AgreementInfo,
)

/** The card screen's bottom bar: the agreement line above the main button. */
class AgreementBottomBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * The child views are created in code, not inflated, and are added in init in their display
     * order.
     */
    private val agreement = TextView(context)
    private val mainButton = MainButton(context, null)
    /**
     * This class never makes the plus-points line visible, so its click listener only fires once
     * other code shows it.
     */
    private val plusPoints = TextView(context).apply { isVisible = false }
    private var onAnnotationClick: ((AnnotationType) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(plusPoints)
        addView(agreement)
        addView(mainButton)
        // The lambda reads onAnnotationClick at click time, so a listener set after init still
        // gets the event; with no listener set, the click is ignored.
        agreement.setOnClickListener { onAnnotationClick?.invoke(AnnotationType.CARD_BINDING_TERMS) }
    }

    var mainButtonState
        get() = mainButton.state
        set(value) {
            mainButton.state = value
        }

    fun bind(model: AgreementBarModel) {
        agreement.setText(model.agreementText)
        agreement.isVisible = model.isAgreementShown
        mainButton.setStatus(status = model.buttonStatus)
    }

    fun setOnMainButtonClick(action: (() -> Unit)?) {
        // A null action clears the button's listener; otherwise the no-argument action is wrapped
        // as a View click lambda.
        mainButton.setOnClickListener(action?.let { { _: View -> it() } })
    }

    fun setOnPlusPointsViewClick(listener: View.OnClickListener) {
        plusPoints.setOnClickListener(listener)
    }

    fun setOnAnnotationClick(listener: (AnnotationType) -> Unit) {
        onAnnotationClick = listener
    }
}
