package callbacks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import host.ReactHost

/** Makes a host component's view: kind 1 a screen's content, which fills its parent; kind 2 a bar title, which wraps its content. */
class HostCallback(private val host: ReactHost, private val kind: Int) {
    fun createView(context: Context, nodeId: String, name: String): View {
        val size = if (kind == 1) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        return host.createView(context, nodeId, name).apply { layoutParams = ViewGroup.LayoutParams(size, size) }
    }
}
