package dialogs

import android.view.View
import androidx.core.os.bundleOf

/**
 * The remove dialog's buttons: kind 0 accepts, 1 cancels. Either posts "remove_accepting_key" (true
 * only for accept) to the fragment that showed the dialog, then closes it.
 */
class DialogClickListener(private val dialog: RemoveContactDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.parentFragmentManager.setFragmentResult("remove_accepting_key", bundleOf("remove_accepting_key" to (kind == 0)))
        dialog.dismiss()
    }
}
