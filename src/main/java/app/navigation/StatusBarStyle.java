/*
 * Status bar style choices, each carrying its lowercase string name.
 */
package app.navigation;

public enum StatusBarStyle {
   Light("light"),
   Dark("dark"),
   None("none");

   public final String style;

   private StatusBarStyle(String style) {
      this.style = style;
   }
}
