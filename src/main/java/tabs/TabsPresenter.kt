/*
 * Builds one equal-width label per tab and keeps their selected flags in step with the chosen
 * index. Labels come from the labels provider keyed by tab id, and select asks for them again by
 * the same ids.
 */
package tabs

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.navigation.ScreenOptions
import app.navigation.ViewContextHolder
import node.ScreenNode
import provider.ViewProvider

/** The tab bar: one label per tab (its tab title over the defaults, else its id); the selected one is marked. */
class TabsPresenter(
    private val activity: Activity,
    private val tabs: ArrayList<ScreenNode>,
    private val labels: ViewProvider,
    private val fonts: ViewContextHolder,
    private val defaults: ScreenOptions,
) {
    fun createTabBar(onSelect: (Int) -> Unit): LinearLayout = LinearLayout(activity).apply {
        tabs.forEachIndexed { index, tab ->
            val label = labels.provide(tab.id) {
                TextView(activity).apply {
                    gravity = Gravity.CENTER
                    typeface = fonts.typeface(LABEL_FONT)
                }
            } as TextView
            // A tab without a title, for example id "home", is labelled "home".
            label.text = tab.options.withDefaults(defaults).tab.title.value ?: tab.id
            label.setOnClickListener { onSelect(index) }
            // Width 0 with weight 1 splits the bar evenly; three tabs get a third each.
            addView(label, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /**
     * An index of -1 matches no tab, so it clears every label's selection.
     */
    fun select(index: Int) {
        tabs.forEachIndexed { i, tab -> labels.provide(tab.id) { View(activity) }.isSelected = i == index }
    }

    private companion object {
        /**
         * The font family name handed to fonts.typeface for every label.
         */
        const val LABEL_FONT = "sans-serif-medium"
    }
}
