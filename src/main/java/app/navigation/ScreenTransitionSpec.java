/*
 * Holds enter and exit value keys and specs for a screen transition, plus an interpolator. Every
 * field starts as an Empty* instance or a new LinearInterpolator, so a fresh instance has no null
 * fields.
 */
package app.navigation;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

import params.EmptyPropertyKey;
import params.EmptyValueSpec;
import params.PropertyKey;
import params.ValueSpec;

public final class ScreenTransitionSpec {
   public PropertyKey enterValues = new EmptyPropertyKey();
   public PropertyKey exitValues = new EmptyPropertyKey();
   public ValueSpec enterSpec = new EmptyValueSpec();
   public ValueSpec exitSpec = new EmptyValueSpec();
   public TimeInterpolator interpolator = new LinearInterpolator();
}
