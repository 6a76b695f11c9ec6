package content

import android.view.View

/** What a side menu shows in its centre. */
interface CenterContent {
    val view: View
}
