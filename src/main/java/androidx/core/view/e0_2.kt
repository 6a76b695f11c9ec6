package androidx.core.view

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/** Shows the soft keyboard for [view]; posted after the view asked for focus. */
class e0_2(kind: Int, private val view: View) : Runnable {
    override fun run() {
        ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
