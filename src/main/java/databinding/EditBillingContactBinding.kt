/*
 * Holds the already-found views of the edit-billing-contact screen under a ConstraintLayout root:
 * four contact fields, back and main buttons, a remove icon, a shadow divider and a title.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.yandex.pay.base.presentation.views.buttons.BackButtonView
import com.yandex.pay.base.presentation.views.buttons.MainButton
import com.yandex.pay.base.presentation.views.contact.ContactEditText

/** The views of ypay_fragment_edit_billing_contact; editcontact.EditContactBinder builds it. */
class EditBillingContactBinding(
    private val rootView: ConstraintLayout,
    val email: ContactEditText,
    val name: ContactEditText,
    val phone: ContactEditText,
    val surname: ContactEditText,
    val ypayBackButton: BackButtonView,
    val ypayMainButton: MainButton,
    val ypayRemoveIcon: ImageView,
    val ypayShadowDivider: View,
    val ypayTitle: TextView,
) : ViewBinding {
    /**
     * Narrows the ViewBinding root type to ConstraintLayout, so callers get the layout without a
     * cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
