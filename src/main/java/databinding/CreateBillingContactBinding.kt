/*
 * Holds the views of the create-billing-contact screen, already found and handed in, so the screen
 * reaches its phone and email fields, title and two buttons as typed properties; the root comes
 * back as given.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.yandex.pay.base.presentation.views.buttons.BackButtonView
import com.yandex.pay.base.presentation.views.buttons.MainButton
import com.yandex.pay.base.presentation.views.contact.ContactEditText

/** The views of ypay_fragment_create_billing_contact; pj.BillingContactBinder builds it. */
class CreateBillingContactBinding(
    private val rootView: View,
    val ypayMainButton: MainButton,
    val ypayBackButton: BackButtonView,
    val phone: ContactEditText,
    val email: ContactEditText,
    val titleView: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
