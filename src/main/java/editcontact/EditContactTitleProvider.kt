/*
 * Looks the string up through the fragment on every call, so the fragment must be attached to a
 * context when invoked.
 */
package editcontact

import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment.EditContactFragment

import io.fitbase.jfoursevenfoursevennine.R

/** Supplies the create/edit button text and title of the contact screen, chosen by [kind]. */
internal class EditContactTitleProvider(
    val editContactFragment: EditContactFragment,
    val kind: Int
) : () -> String {

    override fun invoke(): String {
        // Kinds 0 and 1 give the create button text and title, 2 the edit button text, and any
        // other value, negatives included, the edit title.
        return when (kind) {
            0 ->
                editContactFragment.getString(R.string.ypay_edit_billing_contact_create_button_text)
            1 ->
                editContactFragment.getString(R.string.ypay_edit_billing_contact_create_title)
            2 ->
                editContactFragment.getString(R.string.ypay_edit_billing_contact_edit_button_text)
            else ->
                editContactFragment.getString(R.string.ypay_edit_billing_contact_edit_title)
        }
    }
}
