package cardinput

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/** Shows the soft keyboard for [view]; posted after the view asked for focus. */
class ShowKeyboard(private val view: View) : Runnable {
    override fun run() {
        ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
