package support

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import tabs.TabSelector
import app.navigation.ScreenOptions
import app.navigation.TabLoadPolicy
import node.ScreenNode

/**
 * Two helpers in one class:
 * - `ControllerSupport()`: a stack's bar, a frame holding a [row] for the back button and the title;
 * - `ControllerSupport(tabs, selector, defaults)`: attaches the tabs' views as the tab load policy says ([attach]).
 */
class ControllerSupport(
    private val tabs: ArrayList<ScreenNode>?,
    private val selector: TabSelector?,
    private val defaults: ScreenOptions?,
) {
    private var bar: FrameLayout? = null
    lateinit var row: LinearLayout
        private set

    constructor() : this(null, null, null)

    fun topBar(context: Context): FrameLayout = bar ?: FrameLayout(context).also {
        row = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        it.addView(row, MATCH_PARENT, WRAP_CONTENT)
        bar = it
    }

    /**
     * Shows the initial tab at once. The others are attached with it (TOGETHER, UNDEFINED), just
     * after it (AFTER_INITIAL_TAB) or when first selected (ON_SWITCH_TO_TAB).
     */
    fun attach(container: ViewGroup, options: ScreenOptions) {
        val tabs = tabs!!
        val selector = selector!!
        if (tabs.isEmpty()) return
        val initial = selector.initialIndex(options)
        selector.select(container, initial)
        val others = tabs.filterIndexed { i, _ -> i != initial }
        when (options.withDefaults(defaults!!).tab.loadPolicy) {
            TabLoadPolicy.ON_SWITCH_TO_TAB -> Unit
            TabLoadPolicy.AFTER_INITIAL_TAB -> container.post { others.forEach { selector.attach(container, it) } }
            else -> others.forEach { selector.attach(container, it) }
        }
    }
}
