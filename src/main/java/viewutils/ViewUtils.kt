/*
 * Hooks views into accessibility: one helper gives a callback each freshly built node info to
 * edit, and a static forwarder sets a view's accessibility class name.
 */
package viewutils

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Lets [callback] adjust the accessibility node of this view each time it is built. */
fun View.attachHandleCallback(callback: (AccessibilityNodeInfoCompat) -> Unit) {
    // Replaces whatever delegate the view had before.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            // The default node is filled first, so the callback edits a complete node.
            super.onInitializeAccessibilityNodeInfo(host, info)
            callback(info)
        }
    })
}

object ViewAnimator {
    @JvmStatic
    fun setAccessibilityClass(view: View, type: Class<*>) = ab.ViewAnimator.setAccessibilityClassName(view, type)
}
