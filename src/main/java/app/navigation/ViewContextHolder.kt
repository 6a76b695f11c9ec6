package app.navigation

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.view.View
import android.widget.ImageButton
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2
import app.carousel.ChildViewAdapter
import io.fitbase.jfoursevenfoursevennine.R
import node.ScreenNode
import provider.ViewProvider

/**
 * A helper bound to a context; [kind] picks its job:
 * - `ViewContextHolder(context)`: loads fonts by family name, each once ([typeface]);
 * - 4, arg a ViewProvider: the stack's back button ([backButton]);
 * - 5, arg the default ScreenOptions: applies a node's options to its view and activity ([applyOptions]);
 * - 6, arg the child nodes: the pager showing their views ([createPager]).
 */
class ViewContextHolder(private val kind: Int, private val context: Context, private val arg: Any?) {
    private val fonts = HashMap<String, Typeface>()

    constructor(context: Context) : this(FONTS, context, null)

    fun typeface(family: String): Typeface = fonts.getOrPut(family) { Typeface.create(family, Typeface.NORMAL) }

    fun backButton(onClick: () -> Unit): View = (arg as ViewProvider).provide("back") {
        ImageButton(context).apply {
            setImageResource(R.drawable.abc_ic_ab_back_material)
            contentDescription = context.getString(R.string.abc_action_bar_up_description)
        }
    }.apply { setOnClickListener { onClick() } }

    /** Applies [options] over the defaults: layout direction, orientation and status bar. */
    fun applyOptions(view: View, options: ScreenOptions) {
        val merged = options.withDefaults(arg as ScreenOptions)
        if (merged.layoutDirection != LayoutDirection.DEFAULT) view.layoutDirection = merged.layoutDirection.value
        val activity = context as Activity
        if (merged.orientation != Orientation.Default) {
            activity.requestedOrientation = when (merged.orientation) {
                Orientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                Orientation.Portrait -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Orientation.PortraitLandscape -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
                Orientation.SensorLandscape -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }
        if (merged.statusBarStyle != StatusBarStyle.None) {
            // A dark style means dark icons, for a light status bar.
            WindowInsetsControllerCompat(activity.window, view).isAppearanceLightStatusBars = merged.statusBarStyle == StatusBarStyle.Dark
        }
    }

    fun createPager(): ViewPager2 = ViewPager2(context).apply {
        val pages = ChildViewAdapter()
        @Suppress("UNCHECKED_CAST")
        (arg as List<ScreenNode>).mapTo(pages.children) { it.view }
        adapter = pages
    }

    private companion object {
        const val FONTS = 0
    }
}
