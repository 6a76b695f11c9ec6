/*
 * Loads a drawable resource through ResourcesCompat, resolving its theme attributes against the
 * given theme.
 */
package drawables

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

object ThemedDrawableLoader {
    fun load(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? = ResourcesCompat.getDrawable(resources, id, theme)
}
