/*
 * Maps a button state from either card screen, whether one of the sj states or this package's
 * CardButtonState, to the main button's action, status and title, and turns the form's first field
 * error into a message. Each method takes Any and falls back to a default for any other type.
 */
package cardinput

import androidx.fragment.app.Fragment
import io.fitbase.jfoursevenfoursevennine.R
import sj.ClickableButtonState
import sj.PendingButtonState
import buttonstate.ButtonState as ButtonStatus
import validation.ValidationFacade

/** What the card screens' main button does and shows for a button state of either card screen. */
object CardButtons {
    /**
     * A PaymentButton acts only when it is enabled and not loading. Any state other than the three
     * listed gets no action.
     */
    fun action(state: Any): (() -> Unit)? = when (state) {
        is ClickableButtonState -> state.onClick
        is ActionButton -> state.onClick
        is PaymentButton -> state.onClick.takeIf { state.isEnabled && !state.isLoading }
        else -> null
    }

    fun status(state: Any): ButtonStatus = when (state) {
        is PendingButtonState -> when {
            // Inactivity is checked before the details, so a PendingButtonState with isActive
            // false and null details shows LOADING, not DISABLED.
            !state.isActive -> ButtonStatus.LOADING
            state.details == null -> ButtonStatus.DISABLED
            else -> ButtonStatus.ENABLED
        }
        is PaymentButton -> when {
            state.isLoading -> ButtonStatus.LOADING
            state.isEnabled -> ButtonStatus.ENABLED
            else -> ButtonStatus.DISABLED
        }
        else -> ButtonStatus.ENABLED
    }

    fun title(state: Any): Int = when (state) {
        is ClickableButtonState, is ActionButton -> R.string.ypay_add_card_retry
        else -> R.string.ypay_add_card_button
    }

    /** The message of the first field in error, in field order. */
    fun errorText(fragment: Fragment, data: CardInputData): String? {
        // CardField.values() runs NUMBER, EXPIRY, CVV, so with errors on both EXPIRY and CVV the
        // expiry's message is shown.
        val code = CardField.values().firstNotNullOfOrNull { data.errors[it] } ?: return null
        return fragment.getString(
            when (code) {
                // Any code other than these three falls to the expiry error text.
                ValidationFacade.ERROR_NUMBER -> R.string.ypay_card_number_error
                ValidationFacade.ERROR_EXPIRED -> R.string.ypay_card_expired_error
                ValidationFacade.ERROR_CVV -> R.string.ypay_card_cvv_error
                else -> R.string.ypay_card_expiry_error
            }
        )
    }
}
