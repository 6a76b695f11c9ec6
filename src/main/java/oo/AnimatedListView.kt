package oo

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A vertical list whose rows fade in and out as they are added and removed. */
open class AnimatedListView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
        layoutTransition = LayoutTransition()
    }
}
