/*
 * Outlines each OverlayItem's rectangle on every draw, recoloring one shared stroke Paint per
 * item; setOverlays swaps in a new list and invalidates, so the next onDraw shows it.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import util.Checks;

public final class OverlayView extends View {
   public final Paint strokePaint = new Paint();
   public List<OverlayItem> overlays = new ArrayList<>();

   public OverlayView(Context context) {
      super(context);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      // The stroke width is in pixels and is not scaled, unlike the rectangle coordinates
      // converted in onDraw.
      this.strokePaint.setStrokeWidth(6.0F);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (!this.overlays.isEmpty()) {
         for (OverlayItem overlay : this.overlays) {
            Paint paint = this.strokePaint;
            paint.setColor(overlay.color);
            RectF bounds = overlay.bounds;
            // Each coordinate goes through Checks.toPixels at draw time, so items keep their
            // original units; a new RectF is allocated for every item on every draw.
            canvas.drawRect(new RectF(Checks.toPixels(bounds.left), Checks.toPixels(bounds.top), Checks.toPixels(bounds.right), Checks.toPixels(bounds.bottom)), paint);
         }
      }
   }

   public void setOverlays(List<OverlayItem> overlays) {
      // The caller's list is kept as is, so later changes to it appear only after another
      // invalidate.
      this.overlays = overlays;
      this.invalidate();
   }
}
