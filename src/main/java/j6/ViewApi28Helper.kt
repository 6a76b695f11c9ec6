package j6

import android.view.View
import androidx.annotation.RequiresApi

object ViewApi28Helper {
    /** Marks the view as a heading for accessibility services. */
    @RequiresApi(28)
    fun configure(view: View) {
        view.isAccessibilityHeading = true
    }
}
