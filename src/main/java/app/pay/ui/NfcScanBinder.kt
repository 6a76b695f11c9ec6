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
import kotlin.jvm.internal.j_2

/**
 * Implements (View) -> NfcScanBinding so it can be passed wherever a binder function is expected;
 * invoke only forwards to bind.
 */
object NfcScanBinder : (View) -> NfcScanBinding {

    override fun invoke(view: View): NfcScanBinding {
        return bind(view)
    }

    /**
     * Every required view is resolved before the outer binding is built. The first missing ID
     * throws NullPointerException naming it, and a root of the wrong type throws
     * ClassCastException.
     */
    fun bind(view: View): NfcScanBinding {
        val nfcScanBackButton = j_2.C(R.id.ypay_back_button, view) as BackButtonView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ypay_back_button))
        // The nested layout is fetched untyped and cast to ConstraintLayout only when its binding
        // is built.
        val nfcScanDisabledLayout = j_2.C<View>(R.id.ypay_disabled_layout, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ypay_disabled_layout))
        // Both nested layouts reuse the same child IDs, so each child is searched from its own
        // nested root rather than from view.
        val nfcScanDisabledLayoutEnableButton = j_2.C(R.id.ypay_enable_button, nfcScanDisabledLayout) as MainButton?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanDisabledLayout.resources.getResourceName(R.id.ypay_enable_button))
        val nfcScanDisabledLayoutProgressSubtitle = j_2.C(R.id.ypay_progress_subtitle, nfcScanDisabledLayout) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanDisabledLayout.resources.getResourceName(R.id.ypay_progress_subtitle))
        val nfcScanDisabledLayoutProgressTitle = j_2.C(R.id.ypay_progress_title, nfcScanDisabledLayout) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanDisabledLayout.resources.getResourceName(R.id.ypay_progress_title))
        val nfcScanDisabledLayoutScanImage = j_2.C(R.id.ypay_scan_image, nfcScanDisabledLayout) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanDisabledLayout.resources.getResourceName(R.id.ypay_scan_image))
        // The disabled layout is bound with an enable button and no progress image.
        val nfcScanDisabledLayoutBinding = NfcScanLayoutBinding(
            rootView = nfcScanDisabledLayout as ConstraintLayout,
            enableButton = nfcScanDisabledLayoutEnableButton,
            progressSubtitle = nfcScanDisabledLayoutProgressSubtitle,
            progressTitle = nfcScanDisabledLayoutProgressTitle,
            scanImage = nfcScanDisabledLayoutScanImage,
        )
        val nfcScanEnabledLayout = j_2.C<View>(R.id.ypay_enabled_layout, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ypay_enabled_layout))
        val nfcScanEnabledLayoutProgressImage = j_2.C(R.id.ypay_progress_image, nfcScanEnabledLayout) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanEnabledLayout.resources.getResourceName(R.id.ypay_progress_image))
        val nfcScanEnabledLayoutProgressSubtitle = j_2.C(R.id.ypay_progress_subtitle, nfcScanEnabledLayout) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanEnabledLayout.resources.getResourceName(R.id.ypay_progress_subtitle))
        val nfcScanEnabledLayoutProgressTitle = j_2.C(R.id.ypay_progress_title, nfcScanEnabledLayout) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanEnabledLayout.resources.getResourceName(R.id.ypay_progress_title))
        val nfcScanEnabledLayoutScanImage = j_2.C(R.id.ypay_scan_image, nfcScanEnabledLayout) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + nfcScanEnabledLayout.resources.getResourceName(R.id.ypay_scan_image))
        // The enabled layout gets a progress image and no enable button. Arguments are named, so
        // the order differing from the disabled binding has no effect.
        val nfcScanEnabledLayoutBinding = NfcScanLayoutBinding(
            progressImage = nfcScanEnabledLayoutProgressImage,
            scanImage = nfcScanEnabledLayoutScanImage,
            progressSubtitle = nfcScanEnabledLayoutProgressSubtitle,
            progressTitle = nfcScanEnabledLayoutProgressTitle,
            rootView = nfcScanEnabledLayout as ConstraintLayout,
        )
        val nfcScanEnterManually = j_2.C(R.id.ypay_enter_manually, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ypay_enter_manually))
        return NfcScanBinding(
            rootView = view as ConstraintLayout,
            backButton = nfcScanBackButton,
            disabledLayout = nfcScanDisabledLayoutBinding,
            enabledLayout = nfcScanEnabledLayoutBinding,
            enterManually = nfcScanEnterManually,
        )
    }
}
