package card

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.cos

/** A rounded, filled card background; [padding] is the largest shadow it leaves room for. */
class RoundedDrawable(var radius: Float, var padding: Float) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val box = RectF()

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        box.set(bounds)
        canvas.drawRoundRect(box, radius, radius, paint)
    }

    // The outline lets the view's elevation cast a rounded shadow.
    override fun getOutline(outline: Outline) = outline.setRoundRect(bounds, radius)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

/** Insets that keep a card's shadow and rounded corners clear of its content. */
object ShadowPaddings {
    private val cornerFactor = 1 - cos(Math.toRadians(45.0)).toFloat()

    fun horizontalPadding(maxElevation: Float, radius: Float, addForCorners: Boolean): Float =
        if (addForCorners) maxElevation + cornerFactor * radius else maxElevation

    fun verticalPadding(maxElevation: Float, radius: Float, addForCorners: Boolean): Float =
        if (addForCorners) maxElevation * 1.5f + cornerFactor * radius else maxElevation * 1.5f
}

/** A card: rounded background in [setCardBackgroundColor], elevation shadow, [contentPadding] inside. */
open class BaseCardView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val shape = RoundedDrawable(0f, 0f)

    /** The padding around the content, applied with the shadow insets by [CardDelegate.G]. */
    val contentPadding = Rect()

    var useCompatPadding = false
    var preventCornerOverlap = true

    var radius: Float
        get() = shape.radius
        set(value) {
            shape.radius = value
            invalidate()
        }

    val cardDelegate = CardDelegate()

    init {
        background = shape
        clipToOutline = true
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        shape.padding = maxOf(shape.padding, elevation)
    }

    fun setCardBackgroundColor(color: Int) {
        shape.color = color
    }

    /** The card's parts as the padding code works on them. */
    inner class CardDelegate {
        val cardBackground: Drawable get() = shape
        val cardView: BaseCardView get() = this@BaseCardView

        /** Sets the shadow insets; the view's padding becomes them plus [contentPadding]. */
        fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) = setPadding(
            left + contentPadding.left, top + contentPadding.top,
            right + contentPadding.right, bottom + contentPadding.bottom,
        )

        fun preventsCornerOverlap(): Boolean = preventCornerOverlap
    }
}
