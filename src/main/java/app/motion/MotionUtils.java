/*
 * Holds single shared interpolator instances that MotionSpec swaps in, plus two helpers: a float
 * interpolation clamped to a fraction window, and an unclamped int interpolation.
 */
package app.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.AccelerateInterpolatorCustom;
import interpolator.DecelerateInterpolatorCustom;
import interpolator.EmphasizedInterpolator;
import mathutil.MathHelper;

public abstract class MotionUtils {
   public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
   /**
    * Holds an EmphasizedInterpolator; MotionSpec uses it both for a null interpolator and for an
    * AccelerateDecelerateInterpolator.
    */
   public static final EmphasizedInterpolator accelerateDecelerateInterpolator = new EmphasizedInterpolator();
   public static final AccelerateInterpolatorCustom accelerateInterpolator = new AccelerateInterpolatorCustom();
   public static final DecelerateInterpolatorCustom decelerateCustomInterpolator = new DecelerateInterpolatorCustom();
   public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

   // Interpolates between the two values while fraction moves from startFraction to endFraction, clamped outside that range.
   public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
      if (fraction <= startFraction) {
         return startValue;
      } else if (fraction >= endFraction) {
         return endValue;
      } else {
         // The fraction is rescaled to 0..1 within the window: with startFraction 0.2, endFraction
         // 0.6 and fraction 0.4, blend receives 0.5. The two checks above ensure endFraction >
         // startFraction here, so this never divides by zero.
         return MathHelper.blend(endValue, startValue, (fraction - startFraction) / (endFraction - startFraction), startValue);
      }
   }

   public static int lerpInt(float fraction, int startValue, int endValue) {
      // There is no clamping: fraction 0.5 with start 10 and end 20 gives round(5.0) + 10 = 15,
      // while fraction 1.5 gives 25.
      return Math.round(fraction * (endValue - startValue)) + startValue;
   }
}
