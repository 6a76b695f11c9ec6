package stack

import android.app.Activity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout

/** Lays out a stack: its bar on top, its content (child 1, a FrameLayout) below. */
class StackViewCreator(private val activity: Activity) {
    fun create(topBar: View): LinearLayout = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        addView(topBar, MATCH_PARENT, WRAP_CONTENT)
        addView(FrameLayout(activity), LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
    }
}
