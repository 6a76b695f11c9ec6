package host

import android.content.Context
import android.view.View
import android.view.ViewGroup

/** Makes a stack bar's background from a host component; it fills the bar. */
class HostAdapter(private val host: ReactHost) {
    fun createBackground(context: Context, nodeId: String, name: String): View =
        host.createView(context, nodeId, name).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
}
