/*
 * Four tab loading policy choices, one of them UNDEFINED.
 */
package app.navigation;

public enum TabLoadPolicy {
   TOGETHER,
   AFTER_INITIAL_TAB,
   ON_SWITCH_TO_TAB,
   UNDEFINED;
}
