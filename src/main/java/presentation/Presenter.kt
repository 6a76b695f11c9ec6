package presentation

import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule

/** Hands navigation events to the React side, while its bridge is running; with no React context it drops them. */
class Presenter(private val reactContext: ReactContext?) {
    fun emit(event: String, nodeId: String) {
        val context = reactContext ?: return
        if (context.hasActiveCatalystInstance()) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(event, nodeId)
        }
    }
}
