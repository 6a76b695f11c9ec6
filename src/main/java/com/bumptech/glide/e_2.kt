package com.bumptech.glide

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nm.BaseViewModel
import store.StoreScope

/** Store, resource and text helpers shared by the screens. */
object e_2 {
    /** Runs an intent of [viewModel] in its scope; the block works on the view model's store. */
    @JvmStatic
    fun t(viewModel: BaseViewModel, block: suspend (StoreScope) -> Unit): Job =
        viewModel.viewModelScope.launch { block(viewModel) }

    @JvmStatic
    fun v(resources: Resources): Boolean =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** Sets the text, painted with a left-to-right gradient of [colors] across its width. */
    @JvmStatic
    fun J(view: TextView, text: CharSequence, colors: IntArray) {
        view.text = text
        val width = view.paint.measureText(text, 0, text.length)
        view.paint.shader = LinearGradient(0f, 0f, width, 0f, colors, null, Shader.TileMode.CLAMP)
        view.invalidate()
    }
}
