/*
 * Screen orientation choices, each keeping a string value from its constructor;
 * PortraitLandscape's string is "sensor".
 */
package app.navigation;

public enum Orientation {
   Default(-1, "default"),
   Landscape(0, "landscape"),
   Portrait(1, "portrait"),
   PortraitLandscape(2, "sensor"),
   SensorLandscape(6, "sensorLandscape"),
   SensorPortrait(7, "sensorPortrait");

   public final String value;

   private Orientation(int code, String value) {
      this.value = value;
   }
}
