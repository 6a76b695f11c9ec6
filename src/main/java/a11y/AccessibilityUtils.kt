package a11y

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

object AccessibilityUtils {
    /** Lets [fill] add to the node info accessibility services get for [view]. */
    fun setNodeInfoCallback(view: View, fill: (AccessibilityNodeInfoCompat) -> Unit) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                fill(info)
            }
        })
    }

    /** Has accessibility services announce [view] as a [role], such as a Button. */
    fun setRoleClass(view: View, role: Class<*>) = setNodeInfoCallback(view) { it.className = role.name }
}
