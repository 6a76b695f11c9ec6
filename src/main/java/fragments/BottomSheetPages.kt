package fragments

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The fragment that hosts this page (the bottom sheet). */
fun Fragment.requireHostFragment(): Fragment = requireParentFragment()

/** Opens the hosting bottom sheet fully, so the page is shown at its height. */
fun Fragment.attachToBottomSheet() {
    ((requireHostFragment() as DialogFragment).dialog as? BottomSheetDialog)?.behavior?.apply {
        skipCollapsed = true
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}
