/*
 * Puts a view the app built itself into a screen. createView wraps it in a new FrameLayout, moves
 * it there through the component presenter and applies the screen options to that container.
 */
package external

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.navigation.ScreenOptions
import app.navigation.ViewContextHolder
import events.EventEmitter
import host.ReactHost
import model.Options
import node.ScreenNode
import presentation.Presenter

/** A screen showing a view the app made itself ([externalView], registered under [component]'s name). */
class ExternalComponentController(
    activity: Activity,
    eventEmitter: EventEmitter?,
    id: String,
    private val presenter: ViewContextHolder,
    @JvmField val component: Options,
    @JvmField val host: ReactHost,
    reactPresenter: Presenter,
    private val componentPresenter: ExternalComponentPresenter,
    options: ScreenOptions,
    private val externalView: View,
) : ScreenNode(activity, eventEmitter, id, options, reactPresenter) {
    override fun createView(): View = FrameLayout(activity).also {
        // The presenter first takes the view from any earlier parent, so the same view can be
        // shown in a fresh container.
        componentPresenter.present(it, externalView)
        presenter.applyOptions(it, options)
    }
}
