package com.facebook.react.uimanager

import android.widget.TextView
import androidx.core.view.isGone

/** Text helpers shared by the screens. */
object b0_2 {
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
}
