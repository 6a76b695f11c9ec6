package androidx.compose.ui.platform

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Outline providers by [kind]; 3 is a pill: a rounded rectangle with half the height as radius. */
class j2_2(val kind: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
    }
}
