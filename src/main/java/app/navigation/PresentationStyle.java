/*
 * Three presentation style choices, with Unspecified kept distinct from None.
 */
package app.navigation;

public enum PresentationStyle {
   Unspecified,
   None,
   OverCurrentContext;
}
