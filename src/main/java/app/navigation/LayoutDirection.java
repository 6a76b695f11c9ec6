/*
 * Layout direction choices, each with an int value; LTR and DEFAULT share the value 0.
 */
package app.navigation;

public enum LayoutDirection {
   RTL(1),
   LTR(0),
   LOCALE(3),
   DEFAULT(0);

   public final int value;

   private LayoutDirection(int value) {
      this.value = value;
   }
}
