package com.facebook.react.uimanager

import android.content.Context
import android.view.View
import callbacks.HostCallback
import host.ReactHost

/** Makes the host component a stack bar shows as a button, sized to its content. */
class t0_2(private val host: ReactHost, private val kind: Int) {
    fun createButton(context: Context, nodeId: String, name: String): View = HostCallback(host, kind).createView(context, nodeId, name)
}
