package lr

import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

object NavigationHelper {
    /**
     * Fits a form screen to the keyboard: while its view lives the window resizes above the keyboard,
     * so the bottom button stays reachable; the previous mode comes back when the view goes.
     */
    fun attach(fragment: Fragment) {
        val window = fragment.requireActivity().window
        val previous = window.attributes.softInputMode
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) window.setSoftInputMode(previous)
        })
    }
}
