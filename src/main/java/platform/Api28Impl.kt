package platform

import android.widget.TextView
import androidx.annotation.RequiresApi

@RequiresApi(28)
object Api28Impl {
    /** Marks [title] as a heading for accessibility services. */
    fun apply(title: TextView) {
        title.isAccessibilityHeading = true
    }
}
