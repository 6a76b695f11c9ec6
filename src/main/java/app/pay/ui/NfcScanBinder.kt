/*
 * Binds an already inflated NFC scan view tree into an NfcScanBinding by looking up each required
 * child by id. It throws NullPointerException with the resource name at the first id it cannot
 * find. The root holds a back button, an enter-manually text and two sub-layouts, disabled and
 * enabled. Each sub-layout gets its own NfcScanLayoutBinding built from lookups scoped to that
 * sub-layout, so shared ids resolve separately in each. The object is itself a (View) ->
 * NfcScanBinding function, so it can be passed wherever a binder function is expected, and invoke
 * only forwards to bind.
 */
package app.pay.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.base.presentation.views.buttons.BackButtonView
import com.yandex.pay.base.presentation.views.buttons.MainButton
import databinding.NfcScanBinding
import databinding.NfcScanLayoutBinding
import io.fitbase.jfoursevenfoursevennine.R
import androidx.viewbinding.ViewBindings

object NfcScanBinder : (View) -> NfcScanBinding {

    override fun invoke(view: View): NfcScanBinding {
        return bind(view)
    }

    /**
     * Lookups run in the order written, so the first missing view throws and later ones are never
     * checked. No inflation happens here.
     */
    fun bind(view: View): NfcScanBinding {
        val nfcScanBackButton = ViewBindings.findChildViewById(view, R.id.ypay_back_button) as BackButtonView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ypay_back_button))
        // The sub-layout is fetched as a plain View because it serves as the search root for its
        // own children. It is cast to ConstraintLayout only when its binding is built.
        val nfcScanDisabledLayout = ViewBindings.findChildViewById<View>(view, R.id.ypay_disabled_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ypay_disabled_layout))
        // The search starts at the disabled sub-layout rather than the root because both
        // sub-layouts reuse ypay_progress_title, ypay_progress_subtitle and ypay_scan_image. A
        // search from the root could return the copy inside the other sub-layout.
        val nfcScanDisabledLayoutEnableButton = ViewBindings.findChildViewById(nfcScanDisabledLayout, R.id.ypay_enable_button) as MainButton?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanDisabledLayout.resources.getResourceName(R.id.ypay_enable_button))
        val nfcScanDisabledLayoutProgressSubtitle = ViewBindings.findChildViewById(nfcScanDisabledLayout, R.id.ypay_progress_subtitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanDisabledLayout.resources.getResourceName(R.id.ypay_progress_subtitle))
        val nfcScanDisabledLayoutProgressTitle = ViewBindings.findChildViewById(nfcScanDisabledLayout, R.id.ypay_progress_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanDisabledLayout.resources.getResourceName(R.id.ypay_progress_title))
        val nfcScanDisabledLayoutScanImage = ViewBindings.findChildViewById(nfcScanDisabledLayout, R.id.ypay_scan_image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanDisabledLayout.resources.getResourceName(R.id.ypay_scan_image))
        // The disabled binding gets an enable button but no progress image. The enabled binding
        // below gets the reverse. Each cast requires the sub-layout's root to be a
        // ConstraintLayout.
        val nfcScanDisabledLayoutBinding = NfcScanLayoutBinding(
            rootView = nfcScanDisabledLayout as ConstraintLayout,
            enableButton = nfcScanDisabledLayoutEnableButton,
            progressSubtitle = nfcScanDisabledLayoutProgressSubtitle,
            progressTitle = nfcScanDisabledLayoutProgressTitle,
            scanImage = nfcScanDisabledLayoutScanImage,
        )
        val nfcScanEnabledLayout = ViewBindings.findChildViewById<View>(view, R.id.ypay_enabled_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ypay_enabled_layout))
        val nfcScanEnabledLayoutProgressImage = ViewBindings.findChildViewById(nfcScanEnabledLayout, R.id.ypay_progress_image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanEnabledLayout.resources.getResourceName(R.id.ypay_progress_image))
        val nfcScanEnabledLayoutProgressSubtitle = ViewBindings.findChildViewById(nfcScanEnabledLayout, R.id.ypay_progress_subtitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanEnabledLayout.resources.getResourceName(R.id.ypay_progress_subtitle))
        val nfcScanEnabledLayoutProgressTitle = ViewBindings.findChildViewById(nfcScanEnabledLayout, R.id.ypay_progress_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanEnabledLayout.resources.getResourceName(R.id.ypay_progress_title))
        val nfcScanEnabledLayoutScanImage = ViewBindings.findChildViewById(nfcScanEnabledLayout, R.id.ypay_scan_image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanEnabledLayout.resources.getResourceName(R.id.ypay_scan_image))
        // The progress image is looked up only in the enabled sub-layout, and the enabled binding
        // is given no enable button.
        val nfcScanEnabledLayoutBinding = NfcScanLayoutBinding(
            progressImage = nfcScanEnabledLayoutProgressImage,
            scanImage = nfcScanEnabledLayoutScanImage,
            progressSubtitle = nfcScanEnabledLayoutProgressSubtitle,
            progressTitle = nfcScanEnabledLayoutProgressTitle,
            rootView = nfcScanEnabledLayout as ConstraintLayout,
        )
        // The enter-manually text is searched from the root, so it must sit outside both
        // sub-layouts or be unique in the tree.
        val nfcScanEnterManually = ViewBindings.findChildViewById(view, R.id.ypay_enter_manually) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ypay_enter_manually))
        // The root cast throws ClassCastException unless the view passed in is a ConstraintLayout.
        return NfcScanBinding(
            rootView = view as ConstraintLayout,
            backButton = nfcScanBackButton,
            disabledLayout = nfcScanDisabledLayoutBinding,
            enabledLayout = nfcScanEnabledLayoutBinding,
            enterManually = nfcScanEnterManually,
        )
    }
}
