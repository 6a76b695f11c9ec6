/*
 * Builds the confirm-removal dialog. It inflates the layout and looks up the accept button, cancel
 * text and title, throwing a NullPointerException that names the resource if any of them is
 * missing. Both buttons get a DialogClickListener, with codes 0 and 1, and are announced to
 * accessibility as buttons, and the window background is made transparent. The window is sized in
 * onResume, each time the fragment resumes.
 */
package dialogs

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.yandex.pay.base.presentation.views.buttons.MainButton

import io.fitbase.jfoursevenfoursevennine.R

import androidx.viewbinding.ViewBindings

import j6.ViewApi28Helper

import viewutils.ViewAnimator

import res.ColorResources

import buttons.ButtonState

class RemoveContactDialogFragment : DialogFragment() {

    companion object {
        @JvmField
        val defaultValue: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ypay_dialog_remove_contact, container, false)
        val acceptButton = ViewBindings.findChildViewById(view, R.id.ypay_accept_button) as MainButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ypay_accept_button))
        val cancelButton = ViewBindings.findChildViewById(view, R.id.ypay_cancel_button) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ypay_cancel_button))
        val title = ViewBindings.findChildViewById(view, R.id.ypay_dialog_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ypay_dialog_title))
        val root = view as FrameLayout
        // The title helper is called only on API 28 and later, so older devices keep the title as
        // inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ViewApi28Helper.configure(title)
        }
        // The accept button is set to enabled every time the view is created.
        acceptButton.setStatus(ButtonState.ENABLED)
        acceptButton.setOnClickListener(DialogClickListener(this, 0))
        ViewAnimator.setAccessibilityClass(acceptButton, Button::class.java)
        cancelButton.setOnClickListener(DialogClickListener(this, 1))
        ViewAnimator.setAccessibilityClass(cancelButton, Button::class.java)
        // dialog can be null when the fragment is not shown as a dialog, and the safe calls then
        // skip the background change.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ColorResources.getColor(resources, android.R.color.transparent, requireContext().theme)))
        return root
    }

    override fun onResume() {
        super.onResume()
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full
        // width and is as tall as its content.
        dialog?.window?.setLayout(-1, -2)
    }
}
