// Stand-in for the text reflow animator library (an outside library, not served by the registry):
// the interface through which it asks where a text view sits.
package com.shazam.android.widget.text.reflow

import android.graphics.Rect
import android.widget.TextView

interface BoundsCalculator {
    /** The view's bounds for the animation. */
    fun b(view: TextView): Rect
}
