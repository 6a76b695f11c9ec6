/*
 * Groups a background's color, radius and opacity, and reports the background as visible when at
 * least one of them carries a value.
 */
package app.navigation;

import params.ColorValue;
import params.DimensionValue;

public class BackgroundStyle {
   public ColorValue color;
   public DimensionValue radius;
   public DimensionValue opacity;

   public BackgroundStyle(ColorValue color, DimensionValue radius, DimensionValue opacity) {
      this.color = color;
      this.radius = radius;
      this.opacity = opacity;
   }

   public boolean isVisible() {
      boolean visible;
      // All three fields must be non-null; a style with only an opacity set still counts as
      // visible.
      if (!this.color.hasValue() && !this.radius.hasValue() && !this.opacity.hasValue()) {
         visible = false;
      } else {
         visible = true;
      }

      return visible;
   }
}
