/*
 * Wires the billing-contact form to its view model. BillingContactBinder builds the binding from
 * the inflated view by id, and the listeners forward button clicks and field text to the view
 * model. A kind number picks the target.
 */
package pj

import android.view.View
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep.CreateBillingContactFragment
import databinding.CreateBillingContactBinding
import io.fitbase.jfoursevenfoursevennine.R

/**
 * Each !! throws a NullPointerException when an id is missing from the layout, so the layout must
 * contain all five views.
 */
object BillingContactBinder : (View) -> CreateBillingContactBinding {
    override fun invoke(view: View) = CreateBillingContactBinding(
        view,
        view.findViewById(R.id.ypay_main_button)!!,
        view.findViewById(R.id.ypay_back_button)!!,
        view.findViewById(R.id.phone)!!,
        view.findViewById(R.id.email)!!,
        view.findViewById(R.id.ypay_title)!!,
    )
}

/** The screen's buttons: kind 0 the main button (save), 1 the back button. */
class ClickListener(private val fragment: CreateBillingContactFragment, private val kind: Int) : View.OnClickListener {
    /**
     * Any kind other than 0 counts as the back button.
     */
    override fun onClick(view: View?) {
        if (kind == 0) fragment.viewModel.onSubmit() else fragment.viewModel.onBack()
    }
}

/** A field's text to the view model: kind 0 the phone, 1 the email. */
class FieldHandler(private val viewModel: BillingContactViewModel, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        // Any kind other than 0 is treated as the email field.
        if (kind == 0) viewModel.onPhoneChanged(text) else viewModel.onEmailChanged(text)
    }
}
