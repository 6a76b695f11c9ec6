package com.yandex.pay.base.presentation.activity.insets

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import pay.insets.InsetsContinuation

/** Lays the activity out under the system bars and pads its content by their insets. */
class ActivityInsetsController(private val activity: AppCompatActivity) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_CREATE) return
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.lifecycleScope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { i(null, it) } }
    }

    // Suspends until the content has insets, pads it by the system bars, then runs onApplied; InsetsContinuation
    // is its frame (state 1 = waiting), resumed by the insets listener with the insets only, never a failure.
    fun i(onApplied: (() -> Unit)?, completion: Continuation<Any?>): Any? {
        val frame = if (completion is InsetsContinuation && completion.state and Int.MIN_VALUE != 0) {
            completion.also { it.state -= Int.MIN_VALUE }
        } else {
            InsetsContinuation(this, completion)
        }
        val content = activity.window.decorView.requireViewById<View>(android.R.id.content)
        if (frame.state == 0) {
            frame.callback = onApplied
            frame.state = 1
            frame.result = ViewCompat.getRootWindowInsets(content)
            if (frame.result == null) {
                ViewCompat.setOnApplyWindowInsetsListener(content) { _, insets ->
                    ViewCompat.setOnApplyWindowInsetsListener(content, null)
                    frame.resumeWith(Result.success(insets))
                    insets
                }
                ViewCompat.requestApplyInsets(content)
                return COROUTINE_SUSPENDED
            }
        }
        val bars = (frame.result as WindowInsetsCompat).getInsets(WindowInsetsCompat.Type.systemBars())
        content.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        frame.callback?.invoke()
        return Unit
    }
}
