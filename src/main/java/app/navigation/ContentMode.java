/*
 * Maps the strings "center" and "fill" to enum constants, and every other string falls back to
 * Default.
 */
package app.navigation;

public enum ContentMode {
   Center,
   Fill,
   Default;

   public static ContentMode fromString(String value) {
      // The equals check after each hash match rejects colliding strings; a null value throws on
      // hashCode.
      switch(value.hashCode()) {
      case -1364013995:
         if (value.equals("center")) {
            return Center;
         }
         break;
      case 3143043:
         if (value.equals("fill")) {
            return Fill;
         }
      }

      return Default;
   }
}
