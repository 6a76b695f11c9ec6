package androidx.datastore.preferences.protobuf

import android.view.View

/** One entry of a two-state colour list: colour [b] for states [c] and [d] (negative = state absent). */
class o_2(val view: View, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)
