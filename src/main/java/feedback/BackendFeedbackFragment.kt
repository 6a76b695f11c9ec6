/*
 * Shows card-binding failures. The retry button calls the view model's onRetry, and each error
 * message emitted while the view is started appears in a snackbar; subclasses can change how by
 * overriding showErrorSnackbar.
 */
package feedback

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import feedbackmodel.AddCardViewModel
import io.fitbase.jfoursevenfoursevennine.R

/** The backend's answer to a failed binding: the error in a snackbar and a retry button. */
abstract class BackendFeedbackFragment : Fragment() {
    abstract fun getViewModel(): AddCardViewModel

    open fun showErrorSnackbar(message: String) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.ypay_feedback_retry).setOnClickListener { getViewModel().onRetry() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collection pauses while the view is stopped, so messages are shown only in the
            // started state.
            getViewModel().errorMessages.collect { showErrorSnackbar(it) }
        }
    }
}
