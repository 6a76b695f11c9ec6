/*
 * Pairs a rectangle with the color used to outline it; the RectF is kept by reference, not copied.
 */
package app.overlay;

import android.graphics.RectF;

public final class OverlayItem {
   public final int color;
   public final RectF bounds;

   public OverlayItem(RectF bounds, int color) {
      this.color = color;
      this.bounds = bounds;
   }
}
