package com.reactnativenavigation

import android.content.ContextWrapper

object b_2 {
    /** The application context, set by the app at start; screen options fall back to it. */
    @JvmField
    var c: ContextWrapper? = null
}
