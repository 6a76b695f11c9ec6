/*
 * Shows a billing contact form with phone and email fields and redraws it from each
 * BillingContactState the base MVI fragment delivers. The view model comes from the contacts
 * component's factory, which is built from the fragment arguments. onViewCreated wires the two
 * buttons and both fields to listener objects and registers a child fragment result listener.
 * render maps the submit status to the main button, the visibility flags to the fields and
 * validation results to field messages, and picks a title. handleSideEffect acts only on
 * CloseEffect, by navigating with CloseNavigation.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep

import aa.Navigator
import ab.ViewAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import fh.ValidationFailure
import fh.ValidationSuccess
import io.fitbase.jfoursevenfoursevennine.R
import j6.ViewApi28Helper
import billing.ContactsCallbacks
import lr.NavigationHelper
import nj.BillingContactEffect
import nj.BillingContactState
import nj.CloseEffect
import nj.CloseNavigation
import nj.ContinueEffect
import nj.DataEffect
import nj.ErrorEffect
import nj.SubmitLoading
import nm.BaseMviFragment
import app.util.SubmitIdle
import billing.contact.ContactsComponent
import pj.BillingContactBinder
import pj.BillingContactViewModel
import pj.ClickListener
import pj.FieldHandler
import ul.ButtonStatus
import yl.FieldState
import yl.InvalidFieldState
import yl.ValidFieldState
import z6.ActionStatusA
import z6.ActionStatusB

class CreateBillingContactFragment :
    BaseMviFragment<BillingContactState, BillingContactEffect>(R.layout.ypay_fragment_create_billing_contact) {
    val binding by ViewAnimator.viewBinding(this, BillingContactBinder)

    override val viewModel: BillingContactViewModel by viewModels(
        factoryProducer = { defaultViewModelProviderFactory },
    )

    /**
     * The viewModels delegate above asks for defaultViewModelProviderFactory, so overriding it
     * here makes the component factory, built from arguments, the one that creates the view model.
     */
    override fun getDefaultViewModelProviderFactory() = ContactsComponent.of(this).viewModelFactory(arguments)

    //
    // Fragment lifecycle
    //

    override fun onDestroy() {
        super.onDestroy()
        // requireContext and requireActivity throw when the fragment is no longer attached, and
        // runCatching swallows that so destroy never fails over the keyboard; with no focused view
        // the window token passed is null.
        runCatching {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .run {
                    hideSoftInputFromWindow(
                        requireActivity().currentFocus?.windowToken,
                        0
                    )
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        NavigationHelper.attach(this)

        // setup main button
        binding.ypayMainButton.setOnClickListener(ClickListener(this, 0))
        ViewAnimator.setAccessibilityClassName(binding.ypayMainButton, Button::class.java)

        // setup back button
        binding.ypayBackButton.setOnClickListener(ClickListener(this, 1))
        ViewAnimator.setAccessibilityClassName(binding.ypayBackButton, Button::class.java)

        // setup phone field
        binding.phone.setFieldHandler(FieldHandler(viewModel, 0))

        // setup email field
        binding.email.setFieldHandler(FieldHandler(viewModel, 1))

        binding.email.setDoneAction(true)

        // The helper runs only on API 28 (P) and above; older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ViewApi28Helper.configure(binding.titleView)
        }

        // Registered on childFragmentManager, so only results that child fragments set under this
        // key reach the callback; passing this as the lifecycle owner ties delivery to the
        // fragment's lifecycle.
        childFragmentManager.setFragmentResultListener(
            "remove_accepting_key",
            this,
            ContactsCallbacks(this, 12),
        )
    }

    //
    // Render state
    //

    override fun render(state: BillingContactState) {
        // main button state rendering
        when (state.submitStatus) {
            // SubmitIdle and ActionStatusA both enable the button, SubmitLoading shows loading and
            // ActionStatusB disables it.
            SubmitIdle -> {
                binding.ypayMainButton.setStatus(status = ButtonStatus.ENABLED)
            }

            SubmitLoading -> {
                binding.ypayMainButton.setStatus(status = ButtonStatus.LOADING)
            }

            ActionStatusA -> {
                binding.ypayMainButton.setStatus(status = ButtonStatus.ENABLED)
            }

            ActionStatusB -> {
                binding.ypayMainButton.setStatus(status = ButtonStatus.DISABLED)
            }
        }
        // Visibility and field contents are set again on every render, so the view always mirrors
        // the latest state.
        binding.phone.isVisible = state.isPhoneVisible
        binding.email.isVisible = state.isEmailVisible
        // A ValidationFailure becomes InvalidFieldState with the phone message string of its
        // reason, and a ValidationSuccess becomes ValidFieldState, which clears any earlier error.
        binding.phone.setState(
            FieldState(
                text = state.phone,
                validation = when (val validation = state.phoneValidation) {
                    is ValidationFailure -> InvalidFieldState(
                        getString(validation.failure.reason.phoneMessage),
                    )
                    is ValidationSuccess -> ValidFieldState
                }
            )
        )
        binding.email.setState(
            FieldState(
                text = state.email,
                validation = when (val validation = state.emailValidation) {
                    is ValidationFailure -> InvalidFieldState(
                        getString(validation.failure.reason.emailMessage),
                    )
                    is ValidationSuccess -> ValidFieldState
                }
            )
        )
        // Phone only visible gives the phone title, email only gives the email title, and both
        // visible or both hidden fall through to the all-fields title.
        binding.titleView.text =
            if (state.isPhoneVisible && !state.isEmailVisible) {
                requireContext().getString(R.string.ypay_create_billing_contact_phone_title)
            } else if (!state.isPhoneVisible && state.isEmailVisible) {
                requireContext().getString(R.string.ypay_create_billing_contact_email_title)
            } else {
                requireContext().getString(R.string.ypay_create_billing_contact_all_fields_title)
            }
    }

    //
    // Render side effect
    //

    override fun handleSideEffect(sideEffect: BillingContactEffect) {
        when (sideEffect) {
            is ErrorEffect -> Unit
            ContinueEffect -> Unit
            is DataEffect -> Unit
            // ErrorEffect, ContinueEffect and DataEffect are deliberately no-ops here.
            CloseEffect -> Navigator.navigate(this, CloseNavigation)
        }
    }
}
