package external

import android.view.View
import android.view.ViewGroup

/** Puts an app-made view into its screen's container, taking it from any earlier parent. */
class ExternalComponentPresenter {
    fun present(container: ViewGroup, view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
