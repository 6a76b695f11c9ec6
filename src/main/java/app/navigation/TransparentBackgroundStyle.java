/*
 * A background style built from empty color and dimension values, whose isVisible always answers
 * false; INSTANCE is a shared one, though the public constructor still allows more.
 */
package app.navigation;

import params.EmptyColorValue;
import params.EmptyDimensionValue;

public final class TransparentBackgroundStyle extends BackgroundStyle {
   public static final TransparentBackgroundStyle INSTANCE = new TransparentBackgroundStyle();

   public TransparentBackgroundStyle() {
      super(new EmptyColorValue(), new EmptyDimensionValue(), new EmptyDimensionValue());
   }

   @Override
   public final boolean isVisible() {
      return false;
   }
}
