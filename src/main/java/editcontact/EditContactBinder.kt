/*
 * Builds an EditBillingContactBinding from an inflated edit-contact layout by looking up each
 * required child view by id in a fixed order. Before each lookup its id is stored in missingId, so
 * when any lookup returns null the nested checks fall through to a single throw that names that
 * view. Only when all ten lookups succeed is the root cast to ConstraintLayout and the binding
 * returned.
 */
package editcontact

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.yandex.pay.base.presentation.views.buttons.BackButtonView
import com.yandex.pay.base.presentation.views.buttons.MainButton
import com.yandex.pay.base.presentation.views.contact.ContactEditText

import io.fitbase.jfoursevenfoursevennine.R

import databinding.EditBillingContactBinding

import androidx.viewbinding.ViewBindings

object EditContactBinder {

    /**
     * Either returns a binding holding the found views or throws; it never returns null or a
     * partially filled binding.
     */
    fun bind(view: View): EditBillingContactBinding {
        // Id of the view looked up last, reported when it is missing
        var missingId = R.id.email
        // Each lookup runs only after the previous view was found, so this order decides which id
        // is reported when several are absent.
        val email = ViewBindings.findChildViewById(view, R.id.email) as ContactEditText?

        if (email != null) {
            missingId = R.id.name
            val name = ViewBindings.findChildViewById(view, R.id.name) as ContactEditText?

            if (name != null) {
                missingId = R.id.phone
                val phone = ViewBindings.findChildViewById(view, R.id.phone) as ContactEditText?

                if (phone != null) {
                    missingId = R.id.scroll_area
                    val scrollArea = ViewBindings.findChildViewById(view, R.id.scroll_area) as NestedScrollView?

                    if (scrollArea != null) {
                        missingId = R.id.surname
                        val surname = ViewBindings.findChildViewById(view, R.id.surname) as ContactEditText?

                        if (surname != null) {
                            missingId = R.id.ypay_back_button
                            val ypayBackButton = ViewBindings.findChildViewById(view, R.id.ypay_back_button) as BackButtonView?

                            if (ypayBackButton != null) {
                                missingId = R.id.ypay_main_button
                                val ypayMainButton = ViewBindings.findChildViewById(view, R.id.ypay_main_button) as MainButton?

                                if (ypayMainButton != null) {
                                    missingId = R.id.ypay_remove_icon
                                    val ypayRemoveIcon = ViewBindings.findChildViewById(view, R.id.ypay_remove_icon) as ImageView?

                                    if (ypayRemoveIcon != null) {
                                        missingId = R.id.ypay_shadow_divider
                                        // Taken as a plain View, so any view class with this id
                                        // passes; the other lookups cast and throw
                                        // ClassCastException on a view of the wrong class.
                                        val ypayShadowDivider = ViewBindings.findChildViewById<View>(view, R.id.ypay_shadow_divider)

                                        if (ypayShadowDivider != null) {
                                            missingId = R.id.ypay_title
                                            val ypayTitle = ViewBindings.findChildViewById(view, R.id.ypay_title) as TextView?

                                            if (ypayTitle != null) {
                                                // The root itself is cast, so a root that is not a
                                                // ConstraintLayout fails with ClassCastException
                                                // after all lookups pass.
                                                return EditBillingContactBinding(
                                                    view as ConstraintLayout,
                                                    email,
                                                    name,
                                                    phone,
                                                    surname,
                                                    ypayBackButton,
                                                    ypayMainButton,
                                                    ypayRemoveIcon,
                                                    ypayShadowDivider,
                                                    ypayTitle
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if email, name, phone and the scroll area are found but surname is not,
        // missingId still holds R.id.surname and the message names that resource.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }
}
