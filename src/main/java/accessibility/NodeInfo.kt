/*
 * A shorter name for AndroidX's AccessibilityNodeInfoCompat, usable wherever that type is
 * expected.
 */
package accessibility

typealias NodeInfo = androidx.core.view.accessibility.AccessibilityNodeInfoCompat
