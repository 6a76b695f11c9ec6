package app.carousel

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.s1_2
import androidx.recyclerview.widget.t0_2

/**
 * Shows each view from children inside its own full-size FrameLayout holder. Holders are recycled
 * across positions, so binding clears the holder before attaching the new view.
 */
class ChildViewAdapter : t0_2() {
    val children: ArrayList<View> = ArrayList<View>()

    override fun a(): Int {
        return this.children.size
    }

    override fun d(holder: s1_2, position: Int) {
        val frameLayout = (holder as FrameViewHolder).a as FrameLayout
        val view = this.children.get(position)

        // A recycled holder can still host the view of its previous position.
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews()
        }

        // A view can only have one parent, so detach it from the previous container first
        if (view.getParent() != null) {
            (view.getParent() as FrameLayout).removeView(view)
        }

        frameLayout.addView(view)
    }

    override fun f(parent: RecyclerView, viewType: Int): s1_2 {
        val layout = FrameLayout(parent.getContext())
        // -1 is MATCH_PARENT in both directions, so the holder fills the page.
        layout.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
        layout.setSaveEnabled(false)
        return FrameViewHolder(layout)
    }
}
