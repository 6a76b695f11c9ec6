package app.carousel

import android.widget.FrameLayout
import androidx.recyclerview.widget.s1_2

/** Holds one page: a frame that hosts the page's view. */
class FrameViewHolder(frame: FrameLayout) : s1_2(frame)
