package node

import android.app.Activity
import android.view.View
import app.navigation.ScreenOptions
import content.CenterContent
import events.EventEmitter
import presentation.Presenter

/**
 * A node of the screen tree. Its view is made on first use; from then on it reports "appear" and
 * "disappear" (view attached to / detached from the window) to the emitter and the presenter.
 */
abstract class ScreenNode(
    @JvmField val activity: Activity,
    @JvmField val eventEmitter: EventEmitter?,
    @JvmField val id: String,
    @JvmField var options: ScreenOptions,
    private val presenter: Presenter? = null,
) : CenterContent {
    @JvmField var parent: ScreenNode? = null

    override val view: View by lazy {
        createView().apply {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = emit("appear")

                override fun onViewDetachedFromWindow(v: View) = emit("disappear")
            })
        }
    }

    protected abstract fun createView(): View

    private fun emit(event: String) {
        eventEmitter?.emit(event, id)
        presenter?.emit(event, id)
    }
}
