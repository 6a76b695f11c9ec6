package extensions

import android.view.ViewGroup

/** Lets children and their shadows draw outside this view's bounds and padding. */
fun ViewGroup.disableClipping() {
    clipChildren = false
    clipToPadding = false
}
