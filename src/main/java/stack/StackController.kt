/*
 * Keeps an ordered list of child screens and shows only the last one in the content area of a
 * vertical layout made by StackViewCreator. createView and pop both go through showTop, which
 * swaps the content, records the shown screen in state and has StackPresenter refill the bar. pop
 * needs the view to exist already.
 */
package stack

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.navigation.ScreenOptions
import app.navigation.ViewContextHolder
import com.horcrux.svg.k_2
import events.EventEmitter
import node.ScreenNode
import presentation.Presenter
import registry.Registry
import support.ControllerSupport

/** A stack of screens: the last child is shown under the bar; the back button pops it. [state].a is the screen shown. */
class StackController(
    activity: Activity,
    @JvmField val children: ArrayList<ScreenNode>,
    eventEmitter: EventEmitter?,
    presenter: Presenter?,
    private val topBar: ControllerSupport,
    private val viewCreator: StackViewCreator,
    id: String,
    options: ScreenOptions,
    private val registry: Registry,
    private val stackPresenter: StackPresenter,
    private val optionsPresenter: ViewContextHolder,
    @JvmField val state: k_2,
) : ScreenNode(activity, eventEmitter, id, options, presenter) {
    init {
        // Each child gets this stack as its parent as soon as the stack is built.
        children.forEach { it.parent = this }
    }

    override fun createView(): View = viewCreator.create(topBar.topBar(activity)).also {
        optionsPresenter.applyOptions(it, options)
        showTop(it)
    }

    /** Removes the top screen and shows the one below; the last screen stays. */
    fun pop(): Boolean {
        // With one screen or none, pop does nothing and returns false, so the stack never empties
        // itself.
        if (children.size < 2) return false
        val layout = view as LinearLayout
        (layout.getChildAt(1) as ViewGroup).removeView(children.removeAt(children.size - 1).view)
        showTop(layout)
        return true
    }

    private fun showTop(layout: LinearLayout) {
        val top = children.lastOrNull() ?: return
        // Child 1 is the content FrameLayout and child 0 is the bar.
        val content = layout.getChildAt(1) as ViewGroup
        content.removeAllViews()
        content.addView(top.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        state.a = top
        // The depth decides the back button: with 2 screens it shows and calls pop, with 1 it is
        // left out.
        stackPresenter.applyTopBar(topBar, top, children.size) { pop() }
    }
}
