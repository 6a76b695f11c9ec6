/*
 * Robolectric tests at xhdpi with native graphics. They cover the overlay view's stroke drawing,
 * motion specs read from animator resources and animators, the lerp helpers, and a scoped layout
 * whose coroutine scope follows attach and detach. The overlay test reads real pixels, which needs
 * native graphics, and the qualifier fixes the density at 2, so dp bounds double in pixels.
 */
package app

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.motion.MotionSpec
import app.motion.MotionTiming
import app.motion.MotionUtils
import app.overlay.OverlayItem
import app.overlay.OverlayView
import interpolator.DecelerateInterpolatorCustom
import interpolator.EmphasizedInterpolator
import io.fitbase.jfoursevenfoursevennine.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import scopedview.ScopedLinearLayout
import scopeviews.ScopeAware

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewHelpersTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun overlayStrokesEachRectangleInItsColour() {
        val overlay = OverlayView(activity)
        // Red box 10..40 dp by 10..40 dp; blue box 50..90 dp across, same height.
        overlay.setOverlays(listOf(OverlayItem(RectF(10f, 10f, 40f, 40f), Color.RED), OverlayItem(RectF(50f, 10f, 90f, 40f), Color.BLUE)))
        overlay.layout(0, 0, 200, 100)
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        overlay.draw(Canvas(bitmap))
        // Bounds are in dp (density 2); the stroke is 6 px wide around each edge; the inside stays empty.
        assertEquals(Color.RED, bitmap.getPixel(20, 50))
        // In px the red box spans 20..80 on both axes: (20,50) sits on its left edge and (50,78)
        // near its bottom edge, while (50,50) is inside.
        assertEquals(Color.RED, bitmap.getPixel(50, 78))
        assertEquals(0, bitmap.getPixel(50, 50))
        // The blue box starts at 100 px; (140,50) lies inside it and stays clear.
        assertEquals(Color.BLUE, bitmap.getPixel(100, 50))
        assertEquals(0, bitmap.getPixel(140, 50))
    }

    @Test
    fun motionSpecFromAnAnimatorResource() {
        val spec = MotionSpec.fromResource(R.animator.ypay_motion_show, activity)!!
        // These equalities need MotionTiming and both interpolators to compare by value.
        assertEquals(MotionTiming(0, 150, DecelerateInterpolatorCustom()), spec.timings["alpha"])
        assertEquals(MotionTiming(50, 300, EmphasizedInterpolator()), spec.timings["scaleX"])
        assertEquals("alpha", (spec.propertyValues["alpha"] as Array<*>).map { (it as android.animation.PropertyValuesHolder).propertyName }.single())
        // A second parse equals the first, so MotionSpec equality goes by content.
        assertEquals(spec, MotionSpec.fromResource(R.animator.ypay_motion_show, activity))
        assertTrue(spec.toString().startsWith("\napp.motion.MotionSpec{"))
        // A resource that is not an animator gives null rather than throwing.
        assertNull(MotionSpec.fromResource(R.layout.abc_action_menu_item_layout, activity))

        // Its repeat count, repeat mode and interpolator must be carried into the timing for "x".
        val repeating = ObjectAnimator.ofFloat(View(activity), "x", 0f, 1f).apply {
            repeatCount = 2
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
        val timing = MotionSpec.fromAnimators(arrayListOf(repeating)).timings["x"] as MotionTiming
        assertEquals(listOf(2, ValueAnimator.REVERSE, true), listOf(timing.repeatCount, timing.repeatMode, timing.interpolator is LinearInterpolator))
        // Anything that is not an ObjectAnimator is rejected with IllegalArgumentException.
        val error = runCatching { MotionSpec.fromAnimators(arrayListOf(ValueAnimator.ofFloat(0f, 1f))) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException && error.message!!.startsWith("Animator must be an ObjectAnimator: "))

        // lerp works inside its window and clamps outside it; lerpInt rounds and doesn't clamp.
        assertEquals(5f, MotionUtils.lerp(0f, 10f, 0.2f, 0.6f, 0.4f), 1e-5f)
        // 0.4 is halfway through the 0.2..0.6 window, giving 5 above; 0.1 and 0.9 lie outside it
        // and clamp to 0 and 10.
        assertEquals(listOf(0f, 10f), listOf(0.1f, 0.9f).map { MotionUtils.lerp(0f, 10f, 0.2f, 0.6f, it) })
        // 0.25 of 0..10 is 2.5, which rounds to 3; 1.5 gives 15, past the end.
        assertEquals(listOf(3, 15), listOf(MotionUtils.lerpInt(0.25f, 0, 10), MotionUtils.lerpInt(1.5f, 0, 10)))
    }

    /**
     * Logs "start" when attached, then suspends until its scope is cancelled; the finally block
     * logs "cancel".
     */
    private class Ticker(context: Context) : ScopedLinearLayout(context, null, 0), ScopeAware {
        val log = ArrayList<String>()

        override suspend fun onAttached(scope: CoroutineScope) {
            log += "start"
            try {
                awaitCancellation()
            } finally {
                log += "cancel"
            }
        }
    }

    @Test
    fun scopedLayoutHasAScopePerAttachCancelledOnDetach() {
        // Setting root as the content view attaches it, so views added to root get attached to a
        // window.
        val root = FrameLayout(activity).also(activity::setContentView)
        val ticker = Ticker(activity)
        // No scope exists before the first attach.
        assertNull(ticker.scope)
        root.addView(ticker)
        val first = ticker.scope!!
        assertEquals(listOf("start"), ticker.log)
        // Detaching cancels the scope and clears it, which runs the finally block.
        root.removeView(ticker)
        assertNull(ticker.scope)
        assertFalse(first.isActive)
        assertEquals(listOf("start", "cancel"), ticker.log)
        // Reattaching makes a new, active scope and runs onAttached again.
        root.addView(ticker)
        assertNotSame(first, ticker.scope)
        assertTrue(ticker.scope!!.isActive)
        assertEquals(listOf("start", "cancel", "start"), ticker.log)
    }
}
