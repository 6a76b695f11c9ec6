package tabs

import android.view.View
import android.view.ViewGroup
import app.navigation.ScreenOptions
import node.ScreenNode

/** Shows one tab of [tabs] in a container and hides the others; a tab's view is added on its first attach. */
class TabSelector(private val tabs: ArrayList<ScreenNode>, private val defaults: ScreenOptions, private val state: TabsState) {
    private val attached = LinkedHashSet<ScreenNode>()

    val selected: Int get() = state.selected

    /** The tab shown first: the tabs node's tab index (over the defaults), 0 when unset. */
    fun initialIndex(options: ScreenOptions): Int = options.withDefaults(defaults).tab.index.coerceIn(0, maxOf(0, tabs.size - 1))

    fun attach(container: ViewGroup, tab: ScreenNode) {
        if (attached.add(tab)) {
            container.addView(tab.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        tab.view.visibility = if (tabs.indexOf(tab) == state.selected) View.VISIBLE else View.GONE
    }

    fun select(container: ViewGroup, index: Int) {
        state.selected = index
        attach(container, tabs[index])
        for (tab in attached) tab.view.visibility = if (tab === tabs[index]) View.VISIBLE else View.GONE
    }
}
