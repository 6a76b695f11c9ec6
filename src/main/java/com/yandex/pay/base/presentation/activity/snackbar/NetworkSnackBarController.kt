/*
 * Shows an indefinite snackbar on the activity's content while the network is lost, for as long as
 * the activity is started. The callback is registered on ON_START with a default NetworkRequest
 * and unregistered on ON_STOP, which also dismisses any snackbar. Lost and available networks map
 * to show and hide.
 */
package com.yandex.pay.base.presentation.activity.snackbar

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import io.fitbase.jfoursevenfoursevennine.R

/** Shows a snackbar while the network is lost, from onStart to onStop. */
class NetworkSnackBarController(private val activity: AppCompatActivity) : LifecycleEventObserver {
    private var snackbar: Snackbar? = null

    private val manager get() = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Called on a connectivity thread: the snackbar is touched on the main thread only.
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) = activity.runOnUiThread(::show)

        override fun onAvailable(network: Network) = activity.runOnUiThread(::hide)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            manager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        } else if (event == Lifecycle.Event.ON_STOP) {
            manager.unregisterNetworkCallback(callback)
            hide()
        }
    }

    private fun show() {
        val root = activity.window.decorView.requireViewById<View>(android.R.id.content)
        // The elvis keeps a single snackbar: a second onLost while one is showing reuses it, and
        // show is only called on a newly made one.
        snackbar = snackbar ?: Snackbar.make(root, R.string.ypay_network_lost, Snackbar.LENGTH_INDEFINITE).also { it.show() }
    }

    private fun hide() {
        snackbar?.dismiss()
        // Clearing the field lets the next onLost make a fresh snackbar; hide with none showing
        // does nothing.
        snackbar = null
    }
}
