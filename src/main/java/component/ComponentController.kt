/*
 * A navigation screen whose view is made by the host callback from the activity, the screen id and
 * the component name. Two presenters then style that view.
 */
package component

import android.app.Activity
import android.view.View
import app.navigation.ScreenOptions
import app.navigation.ViewContextHolder
import callbacks.HostCallback
import events.EventEmitter
import node.ScreenNode

/** A screen showing the host component registered as [name]. */
class ComponentController(
    activity: Activity,
    eventEmitter: EventEmitter?,
    id: String,
    @JvmField val name: String,
    private val viewCreator: HostCallback,
    options: ScreenOptions,
    private val presenter: ViewContextHolder,
    private val componentPresenter: ComponentPresenter,
) : ScreenNode(activity, eventEmitter, id, options) {
    /**
     * The options are applied in order: the view-context holder's first, then
     * ComponentPresenter's, which sets the background over its own defaults.
     */
    override fun createView(): View = viewCreator.createView(activity, id, name).also {
        presenter.applyOptions(it, options)
        componentPresenter.applyOptions(it, options)
    }
}
