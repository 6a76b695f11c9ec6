/*
 * Inflates the token activity layout and exposes its root FragmentContainerView, which also serves
 * as the flow's container field.
 */
package ri

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import io.fitbase.jfoursevenfoursevennine.R

/** Binding of ypay_activity_token: the container of the flow's NavHostFragment. */
class ActivityBinding(private val rootView: FragmentContainerView, @JvmField val ypayContainer: FragmentContainerView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBinding {
            // Inflated with no parent, so the caller must attach the root itself; the cast throws
            // if the layout's root is another view type.
            val root = inflater.inflate(R.layout.ypay_activity_token, null, false) as FragmentContainerView
            // The root is itself the container, so one view fills both fields.
            return ActivityBinding(root, root)
        }
    }
}
