/*
 * Extension that sets a view's accessibility class name through ab.ViewAnimator.
 */
package viewext

import android.view.View
import ab.ViewAnimator

fun View.setAccessibilityClass(type: Class<*>) = ViewAnimator.setAccessibilityClassName(this, type)
