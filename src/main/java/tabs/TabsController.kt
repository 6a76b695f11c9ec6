/*
 * Builds a vertical layout of a weighted content frame and a tab bar below it. The content frame
 * is shared: ControllerSupport and TabSelector both add tab views to it and toggle their
 * visibility. createView attaches the tabs first and only then marks the selected label, because
 * attaching is what sets the selector's index. selectTab keeps the selector, the labels and the
 * emitted event in step for every later choice.
 */
package tabs

import android.app.Activity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.navigation.ScreenOptions
import app.navigation.ViewContextHolder
import events.EventEmitter
import node.ScreenNode
import presentation.Presenter
import provider.ViewProvider
import support.ControllerSupport

/** Tabs: the selected tab's screen above a bar of labels; a label tap selects its tab and reports "tabSelected". */
class TabsController(
    activity: Activity,
    @JvmField val tabs: ArrayList<ScreenNode>,
    eventEmitter: EventEmitter?,
    presenter: Presenter?,
    private val provider: ViewProvider,
    id: String,
    options: ScreenOptions,
    private val optionsPresenter: ViewContextHolder,
    private val attacher: ControllerSupport,
    private val selector: TabSelector,
    private val tabsPresenter: TabsPresenter,
) : ScreenNode(activity, eventEmitter, id, options, presenter) {
    /**
     * Holds the view of every attached tab, with only the selected one visible.
     */
    private val content = FrameLayout(activity)

    init {
        // Each tab gets this controller as its parent.
        tabs.forEach { it.parent = this }
    }

    override fun createView(): View = LinearLayout(activity).also {
        it.orientation = LinearLayout.VERTICAL
        // A height of 0 with weight 1 makes the content fill all the height the bar leaves.
        it.addView(content, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        // The bar is passed selectTab, so a label tap takes the same path as any other selection.
        it.addView(provider.provide(id) { tabsPresenter.createTabBar(::selectTab) }, MATCH_PARENT, WRAP_CONTENT)
        attacher.attach(content, options)
        // This must follow attach: before it the selected index is -1. With no tabs it stays -1,
        // and no label is marked.
        tabsPresenter.select(selector.selected)
        optionsPresenter.applyOptions(it, options)
    }

    /**
     * index must lie within tabs, or tabs[index] throws here and in the selector.
     */
    fun selectTab(index: Int) {
        selector.select(content, index)
        tabsPresenter.select(index)
        eventEmitter?.emit("tabSelected", tabs[index].id)
    }
}
