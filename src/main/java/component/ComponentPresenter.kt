package component

import android.graphics.drawable.GradientDrawable
import android.view.View
import app.navigation.PresentationStyle
import app.navigation.ScreenOptions

/** Gives a component's view its background (colour, corner radius in dp, opacity 0..1) over the defaults. */
class ComponentPresenter(private val defaults: ScreenOptions) {
    fun applyOptions(view: View, options: ScreenOptions) {
        val merged = options.withDefaults(defaults)
        val background = merged.background
        // Shown over the current context, the screen stays see-through.
        if (!background.isVisible || merged.presentationStyle == PresentationStyle.OverCurrentContext) return
        view.background = GradientDrawable().apply {
            setColor(if (background.color.hasValue()) background.color.get() else 0)
            if (background.radius.hasValue()) {
                cornerRadius = background.radius.get().toFloat() * view.resources.displayMetrics.density
            }
            if (background.opacity.hasValue()) alpha = (background.opacity.get() * 255).toInt()
        }
    }
}
