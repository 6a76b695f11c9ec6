package views

import android.view.View
import a11y.AccessibilityUtils

object ViewAnimator {
    /** Has accessibility services announce [view] as a [role], such as a Button. */
    fun setAccessibilityClass(view: View, role: Class<*>) = AccessibilityUtils.setRoleClass(view, role)

    /** Spaces the characters, so a screen reader says "1 2 3 4" rather than "one thousand...". */
    fun spellOut(text: String): String = text.toList().joinToString(" ")
}
