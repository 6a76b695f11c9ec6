package com.bumptech.glide

import android.app.Activity
import authoptions.AuthOptions
import authoptions.LoginOptions

/** A way to sign in: r() its type (1 app, 2 browser, 3 WebView), u() starts it for result 312. */
abstract class d_2 {
    abstract fun r(): Int

    abstract fun u(activity: Activity, options: AuthOptions, loginOptions: LoginOptions)
}
