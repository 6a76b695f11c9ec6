package androidx.recyclerview.widget

import android.view.View

/** A RecyclerView holder whose item view is [a]. */
abstract class s1_2(@JvmField val a: View) : RecyclerView.ViewHolder(a)
