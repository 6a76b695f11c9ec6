package animation

import android.view.View

object ViewAnimator {
    /** Fades [view] in ([show]) or out over [durationMs], leaving it with [endVisibility] at the end. */
    fun animateVisibility(view: View, show: Boolean, durationMs: Int, endVisibility: Int) {
        view.animate().cancel()
        if (show && view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(if (show) 1f else 0f).setDuration(durationMs.toLong())
            .withEndAction { view.visibility = endVisibility }
            .start()
    }
}
