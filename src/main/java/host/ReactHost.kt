package host

import android.content.Context
import android.view.View
import com.facebook.react.bridge.ReactContext

/** The app's React side: its context (null until the runtime is up) and the views of the components it registers. */
interface ReactHost {
    val reactContext: ReactContext?

    /** The view of the component registered as [name], for the screen node [nodeId]. */
    fun createView(context: Context, nodeId: String, name: String): View
}
