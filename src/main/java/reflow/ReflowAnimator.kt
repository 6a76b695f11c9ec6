package reflow

import android.widget.TextView

/** A text reflow animation between two text views; [targetView] is the one it ends on. */
interface ReflowAnimator {
    val targetView: TextView
}
