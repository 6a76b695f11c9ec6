/*
 * Shows a list of ready-made views in a RecyclerView. Each holder is an empty full-size
 * FrameLayout, and binding moves the view at that position into it, taking the view out of
 * whichever frame held it before.
 */
package app.carousel

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class ChildViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the views to show, in display order, and the item count follows its size. After
     * changing it, callers must notify the adapter.
     */
    val children: ArrayList<View> = ArrayList<View>()

    override fun getItemCount(): Int {
        return this.children.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val frameLayout = holder.itemView as FrameLayout
        val view = this.children.get(position)

        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews()
        }

        // A view can only have one parent, so detach it from the previous container first
        if (view.getParent() != null) {
            (view.getParent() as FrameLayout).removeView(view)
        }

        frameLayout.addView(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = FrameLayout(parent.getContext())
        layout.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        layout.setSaveEnabled(false)
        return FrameViewHolder(layout)
    }
}
