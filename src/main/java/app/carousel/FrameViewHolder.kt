package app.carousel

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** Holds one page: a frame that hosts the page's view. */
class FrameViewHolder(frame: FrameLayout) : RecyclerView.ViewHolder(frame)
