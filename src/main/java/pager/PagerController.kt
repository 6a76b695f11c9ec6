/*
 * A screen node over swipeable pages: on construction it makes itself each page's parent, and its
 * pager view is built only when first used.
 */
package pager

import android.app.Activity
import android.view.View
import app.navigation.ScreenOptions
import app.navigation.ViewContextHolder
import events.EventEmitter
import node.ScreenNode

/** Pages of screens the user swipes between. */
class PagerController(
    activity: Activity,
    eventEmitter: EventEmitter?,
    id: String,
    @JvmField val pages: ArrayList<ScreenNode>,
    private val pagerCreator: ViewContextHolder,
    options: ScreenOptions,
    private val optionsPresenter: ViewContextHolder,
) : ScreenNode(activity, eventEmitter, id, options) {
    init {
        pages.forEach { it.parent = this }
    }

    /**
     * Runs once, on the first read of view, so later option changes are not reapplied here.
     */
    override fun createView(): View = pagerCreator.createPager().also { optionsPresenter.applyOptions(it, options) }
}
