package com.bumptech.glide

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authoptions.AuthOptions
import authoptions.LoginOptions
import kotlinx.coroutines.CoroutineScope

/** A way to sign in: r() its type (1 app, 2 browser, 3 WebView), u() starts it for result 312. */
abstract class d_2 {
    abstract fun r(): Int

    abstract fun u(activity: Activity, options: AuthOptions, loginOptions: LoginOptions)

    companion object {
        /** The scope of a view model (merged into this class by the shrinker). */
        @JvmStatic fun s(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
    }
}
