package stack

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import app.navigation.ContentMode
import app.navigation.ScreenOptions
import app.navigation.ViewContextHolder
import callbacks.HostCallback
import com.facebook.react.uimanager.t0_2
import host.HostAdapter
import node.ScreenNode
import registry.Registry
import support.ControllerSupport

/**
 * Fills a stack's bar for its top screen: back button, title (a text or a host component) aligned
 * as the options say, an optional button component after it and an optional background component.
 * Component views are made once per name.
 */
class StackPresenter(
    private val activity: Activity,
    private val titleCreator: HostCallback,
    private val backgroundCreator: HostAdapter,
    private val buttonCreator: t0_2,
    private val backButtons: ViewContextHolder,
    private val fonts: ViewContextHolder,
    private val registry: Registry,
    private val defaults: ScreenOptions,
) {
    /** [depth] is the number of screens in the stack: from 2 on the bar has a back button, which calls [onBack]. */
    fun applyTopBar(support: ControllerSupport, top: ScreenNode, depth: Int, onBack: () -> Unit) {
        val options = top.options.withDefaults(defaults).topBar
        val bar = support.topBar(activity)
        val row = support.row
        row.removeAllViews()
        if (depth > 1) row.addView(backButtons.backButton(onBack))
        val title = if (options.titleComponent.hasValue()) {
            val name = options.titleComponent.get()
            registry.getOrPut("title:$name") { titleCreator.createView(activity, top.id, name) }
        } else {
            registry.getOrPut("title") { TextView(activity) }.apply {
                text = options.title.value
                typeface = options.titleFont ?: fonts.typeface(TITLE_FONT)
            }
        }
        (title.parent as? ViewGroup)?.removeView(title)
        row.gravity = Gravity.CENTER_VERTICAL or if (options.titleAlignment == ContentMode.Center) Gravity.CENTER_HORIZONTAL else Gravity.START
        val fill = options.titleAlignment == ContentMode.Fill
        row.addView(title, LinearLayout.LayoutParams(if (fill) 0 else WRAP_CONTENT, WRAP_CONTENT, if (fill) 1f else 0f))
        if (options.buttonComponent.hasValue()) {
            val name = options.buttonComponent.get()
            val button: View = registry.getOrPut("button:$name") { buttonCreator.createButton(activity, top.id, name) }
            (button.parent as? ViewGroup)?.removeView(button)
            row.addView(button)
        }

        while (bar.childCount > 1) bar.removeViewAt(0)
        if (options.backgroundComponent.hasValue()) {
            val name = options.backgroundComponent.get()
            val background: View = registry.getOrPut("background:$name") { backgroundCreator.createBackground(activity, top.id, name) }
            bar.addView(background, 0)
        }
    }

    private companion object {
        const val TITLE_FONT = "sans-serif-medium"
    }
}
