package bindings

import android.view.View
import androidx.viewbinding.ViewBindings

/** The child [id] of this view, or the "Missing required view" failure naming it. */
fun <T : View> View.requireChild(id: Int): T =
    ViewBindings.findChildViewById(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
