/*
 * Edits one billing contact, driven by EditContactViewModel in the MVI style of BaseMviFragment.
 * onViewCreated wires the four fields and the save, back and remove controls to the view model.
 * render writes each new state back to the fields and main button, and handleSideEffect turns
 * one-off effects into an announcement, an error snackbar or closing navigation. The view model's
 * isNew picks the texts and hides removal.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment

import aa.Navigator
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import announcement.Announcement
import billing.ContactsCallbacks
import billing.contact.ContactsComponent
import com.google.android.material.snackbar.Snackbar
import databinding.EditBillingContactBinding
import dialogs.RemoveContactDialogFragment
import editcontact.EditContactBinder
import editcontact.EditContactFieldHandler
import editcontact.EditContactState
import editcontact.EditContactTitleProvider
import editcontact.EditContactViewModel
import fh.Validation
import fh.ValidationFailure
import io.fitbase.jfoursevenfoursevennine.R
import nj.CloseEffect
import nj.CloseNavigation
import nj.ErrorEffect
import nm.BaseMviFragment
import ul.ButtonStatus
import yl.FieldState
import yl.InvalidFieldState
import yl.ValidFieldState

/** Creates a contact, or edits or removes the one passed under [ARGUMENT] (a ContactArgument). */
class EditContactFragment : BaseMviFragment<EditContactState, Any>(R.layout.ypay_fragment_edit_billing_contact) {
    override val viewModel: EditContactViewModel by viewModels()

    private var binding: EditBillingContactBinding? = null

    /**
     * The view model factory is built from the fragment's arguments bundle, so it sees whatever
     * contact was passed in.
     */
    override fun getDefaultViewModelProviderFactory() = ContactsComponent.of(this).viewModelFactory(arguments)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is stored before super.onViewCreated, because render returns early while the
        // binding is null.
        val binding = EditContactBinder.bind(view).also { binding = it }
        super.onViewCreated(view, savedInstanceState)
        val isNew = viewModel.isNew
        // Provider kinds 1 and 3 give the title for a new or an existing contact; kinds 0 and 2 do
        // the same for the main button.
        binding.ypayTitle.text = EditContactTitleProvider(this, if (isNew) 1 else 3).invoke()
        binding.ypayMainButton.state = binding.ypayMainButton.state.copy(title = EditContactTitleProvider(this, if (isNew) 0 else 2).invoke())
        binding.ypayMainButton.setOnClickListener { viewModel.onSave() }
        binding.ypayBackButton.setOnClickListener { viewModel.onBack() }
        // Each field gets its own EditContactFieldHandler index, 0 to 3 in the order name,
        // surname, phone, email.
        binding.name.setFieldHandler(EditContactFieldHandler(viewModel, 0))
        binding.surname.setFieldHandler(EditContactFieldHandler(viewModel, 1))
        binding.phone.setFieldHandler(EditContactFieldHandler(viewModel, 2))
        binding.email.setFieldHandler(EditContactFieldHandler(viewModel, 3))
        // Only the email, the last field, gets the done action; the others keep next.
        binding.email.setDoneAction(true)
        binding.ypayRemoveIcon.isVisible = !isNew
        binding.ypayRemoveIcon.setOnClickListener { RemoveContactDialogFragment().show(childFragmentManager, "remove_contact") }
        // The remove dialog answers here; an accept deletes the contact.
        childFragmentManager.setFragmentResultListener("remove_accepting_key", viewLifecycleOwner, ContactsCallbacks(this, 11))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding holds views of the destroyed view, so it is dropped; render after this
        // returns without drawing.
        binding = null
    }

    override fun render(state: EditContactState) {
        val binding = binding ?: return
        // Name and surname are always shown as valid; only phone and email carry a validation
        // message.
        binding.name.setState(FieldState(state.name, ValidFieldState))
        binding.surname.setState(FieldState(state.surname, ValidFieldState))
        binding.phone.setState(FieldState(state.phone, message(state.phoneValidation) { it.phoneMessage }))
        binding.email.setState(FieldState(state.email, message(state.emailValidation) { it.emailMessage }))
        // Any state that is not saving shows the button enabled, so save can be tapped again after
        // a failure.
        binding.ypayMainButton.setStatus(status = if (state.isSaving) ButtonStatus.LOADING else ButtonStatus.ENABLED)
    }

    override fun handleSideEffect(sideEffect: Any) {
        when (sideEffect) {
            is Announcement -> requireView().announceForAccessibility(getString(sideEffect.message))
            is ErrorEffect -> Snackbar.make(requireView(), R.string.ypay_billing_contact_save_error, Snackbar.LENGTH_LONG).show()
            // CloseEffect is matched as a single value, not as a type; any other effect is
            // ignored.
            CloseEffect -> Navigator.navigate(this, CloseNavigation)
        }
    }

    /**
     * Maps a failed validation to an error text picked by the lambda from the failure reason; any
     * other result counts as valid, so the field shows no error.
     */
    private fun message(validation: Validation, text: (fh.FailureReason) -> Int) =
        if (validation is ValidationFailure) InvalidFieldState(getString(text(validation.failure.reason))) else ValidFieldState

    companion object {
        const val ARGUMENT = "contact"
    }
}
