package com.facebook.react.uimanager

import android.widget.TextView
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cardinput.CardButtons
import cardinput.CardInputData
import cardinput.CardInputView
import fh.FailureReason

/** Text and host helpers shared by the screens. */
object b0_2 {
    /** The activity that hosts [fragment]. */
    @JvmStatic
    fun p(fragment: Fragment): FragmentActivity = fragment.requireActivity()

    /** Null for a null or blank text. */
    @JvmStatic
    fun K(text: String?): String? = text?.takeIf { it.isNotBlank() }

    /** The amount shown as taken off: with a minus sign in front. */
    @JvmStatic
    fun c(amount: String): CharSequence = "\u2212$amount"

    /** Sets the text; no text hides the view. */
    @JvmStatic
    fun T(view: TextView, text: CharSequence?) {
        view.text = text
        view.isGone = text.isNullOrEmpty()
    }

    // Card screens: the main button's action, status and title, and the field errors.
    @JvmStatic
    fun x(state: Any): (() -> Unit)? = CardButtons.action(state)

    @JvmStatic
    fun y(state: Any) = CardButtons.status(state)

    @JvmStatic
    fun z(state: Any): Int = CardButtons.title(state)

    @JvmStatic
    fun R(fragment: Fragment, cardData: CardInputData): String? = CardButtons.errorText(fragment, cardData)

    @JvmStatic
    fun D(view: CardInputView, cardData: CardInputData) = view.setErrors(cardData.errors.keys)

    // Contact screens: the message under a phone field (w) and under an email field (v).
    @JvmStatic
    fun w(reason: FailureReason): Int = reason.phoneMessage

    @JvmStatic
    fun v(reason: FailureReason): Int = reason.emailMessage
}
