/*
 * Builds a MotionSpec from animator definitions. fromResource inflates an animator resource and
 * passes its direct children, or the single animator, to fromAnimators. fromAnimators stores each
 * ObjectAnimator's value holders in propertyValues, and its delay, duration, interpolator and
 * repeat settings in timings, both keyed by property name. Platform interpolators are swapped for
 * the shared instances in MotionUtils. Equality, hashing and toString look only at timings.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import collection.TimingMap;

public final class MotionSpec {
   /**
    * Keyed by property name with one MotionTiming per animated property; it is the only state that
    * equals and hashCode compare.
    */
   public final TimingMap timings = new TimingMap();
   public final TimingMap propertyValues = new TimingMap();

   public static MotionSpec fromResource(int resourceId, Context context) {
      try {
         // Any exception from inflation is caught below, so a bad resource yields null and a
         // logged warning rather than a throw.
         Animator animator = AnimatorInflater.loadAnimator(context, resourceId);
         if (animator instanceof AnimatorSet) {
            // Only direct children are read; a child that is itself an AnimatorSet makes
            // fromAnimators throw, and the catch turns that into a null result.
            MotionSpec spec = fromAnimators(((AnimatorSet)animator).getChildAnimations());
            return spec;
         }

         if (animator != null) {
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(animator);
            MotionSpec spec = fromAnimators(animators);
            return spec;
         }
      } catch (Exception e) {
         // The ID is printed in hex, so resource 255 is reported as "#0xff".
         StringBuilder message = new StringBuilder("Can't load animation resource ID #0x");
         message.append(Integer.toHexString(resourceId));
         Log.w("MotionSpec", message.toString(), e);
      }

      // Reached when inflation returns null or throws.
      return null;
   }

   public static MotionSpec fromAnimators(ArrayList<Animator> animators) {
      MotionSpec spec = new MotionSpec();
      int size = animators.size();

      String propertyName;
      for(int i = 0; i < size; ++i) {
         Animator animator = (Animator)animators.get(i);
         // Every element must be an ObjectAnimator; the first one that is not aborts the whole
         // build with IllegalArgumentException.
         if (animator instanceof ObjectAnimator) {
            ObjectAnimator objectAnimator = (ObjectAnimator)animator;
            propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            spec.propertyValues.put(propertyName, values);
            propertyName = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // A null interpolator and an AccelerateDecelerateInterpolator both map to the shared
            // accelerateDecelerateInterpolator. Accelerate and decelerate interpolators,
            // subclasses included since this uses instanceof, map to their shared counterparts,
            // and any other interpolator is kept as is.
            if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
               if (interpolator instanceof AccelerateInterpolator) {
                  interpolator = MotionUtils.accelerateInterpolator;
               } else if (interpolator instanceof DecelerateInterpolator) {
                  interpolator = MotionUtils.decelerateCustomInterpolator;
               }
            } else {
               interpolator = MotionUtils.accelerateDecelerateInterpolator;
            }

            MotionTiming timing = new MotionTiming(startDelay, duration, interpolator);
            // Repeat count and mode are set after construction because the MotionTiming
            // constructor takes only delay, duration and interpolator.
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            spec.timings.put(propertyName, timing);
         } else {
            StringBuilder message = new StringBuilder("Animator must be an ObjectAnimator: ");
            message.append(animator);
            throw new IllegalArgumentException(message.toString());
         }
      }

      return spec;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MotionSpec)) {
         return false;
      } else {
         MotionSpec otherSpec = (MotionSpec)other;
         return this.timings.equals(otherSpec.timings);
      }
   }

   @Override
   public final int hashCode() {
      return this.timings.hashCode();
   }

   @Override
   public final String toString() {
      // Output starts and ends with a newline and includes the identity hash in hex, so instances
      // with equal timings can still be told apart in logs.
      StringBuilder builder = new StringBuilder("\n");
      builder.append(MotionSpec.class.getName());
      builder.append('{');
      builder.append(Integer.toHexString(System.identityHashCode(this)));
      builder.append(" timings: ");
      builder.append(this.timings);
      builder.append("}\n");
      return builder.toString();
   }
}
