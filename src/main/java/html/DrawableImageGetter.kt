package html

import android.graphics.drawable.Drawable
import android.text.Html

/** Answers every <img> with [drawable]; [kind] 1 is the copy icon of the error-code row. */
class DrawableImageGetter(private val drawable: Drawable, val kind: Int) : Html.ImageGetter {
    override fun getDrawable(source: String?): Drawable = drawable
}
