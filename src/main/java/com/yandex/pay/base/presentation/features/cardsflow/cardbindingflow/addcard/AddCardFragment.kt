/*
 * Drives the add-card screen: card number, expiry and CVV inputs, the main button, the back button
 * and an NFC button. Both view models are scoped to the add_card_graph back stack entry, so they
 * live as long as that entry and are shared with any fragment using the same owner. onCreate
 * registers the NFC fragment result listener once, and onViewCreated attaches watchers and focus
 * listeners that feed input to the view model. render redraws from CardBindingState: locking
 * during scanState 2, main button status, title and action, the input mode for each card state,
 * the error text and the NFC button. handleSideEffect moves focus and raises the keyboard.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard

import ab.ViewAnimator
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.appcompat.widget.b3_2
import androidx.core.view.isInvisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.fitbase.jfoursevenfoursevennine.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lr.NavigationHelper
import nm.BaseMviFragment
import qj.AddCardViewModel
import qj.ButtonClickAction
import cardbinding.CardBindingViewModel
import qj.CardFocusListener
import qj.CardInputBinder
import qj.CardInputListener
import qj.NfcFragmentListener
import app.pay.ui.FragmentResultAdapter
import rj.CardBindingState
import s.ButtonActionFactory
import sj.CardEffect
import sj.CardInputEditable
import sj.CardInputReadOnly
import sj.CardInputState
import sj.CardStatus
import sj.ClickableButtonState
import sj.FocusCardNumberEffect
import sj.FocusCvvEffect
import sj.FocusInputEffect
import sj.PendingButtonState
import uc.TouchListener
import uj.CardNumberWatcher
import uj.ExpiryWatcher
import viewmodel.graphViewModelFactory
import cardinput.CardButtons
import cardinput.ShowKeyboard

class AddCardFragment :
    BaseMviFragment<CardBindingState, CardEffect>(R.layout.ypay_fragment_addcard) {
    val binding by ViewAnimator.viewBinding(this, CardInputBinder)

    /**
     * Owned by the add_card_graph entry and built with its factory, so a new visit gets a new form.
     * The nav controller is looked up lazily on first access, so this must not be read before the
     * fragment is attached.
     */
    override val viewModel: AddCardViewModel by viewModels(
        ownerProducer = { findNavController().getBackStackEntry(R.id.add_card_graph) },
        factoryProducer = {
            graphViewModelFactory(R.id.add_card_graph)
        },
    )

    /**
     * Uses the same owner and factory as viewModel, so it also lives and dies with the
     * add_card_graph entry.
     */
    val cardViewModel: CardBindingViewModel by viewModels(
        ownerProducer = { findNavController().getBackStackEntry(R.id.add_card_graph) },
        factoryProducer = {
            graphViewModelFactory(R.id.add_card_graph)
        },
    )

    /** Hides the NFC button during scanning; one per view, ended with it. */
    private var scanningCollector: Job? = null

    /**
     * Registering in onCreate rather than onViewCreated gives one listener for the fragment's
     * lifetime instead of one per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFragmentResultListener(
            "nfc_fragment_request_key",
            FragmentResultAdapter(0, NfcFragmentListener(this, 1)),
        )
    }

    //
    // Fragment lifecycle
    //

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        NavigationHelper.attach(this)

        with(binding.cardInput) {
            // card number field listeners
            cardNumberInput.binding.run {
                // Every edit of the number is forwarded to the view model through the watcher,
                // which is how state changes reach render.
                numberInput.addTextChangedListener(CardNumberWatcher(viewModel))
                endIcon.setOnTouchListener(TouchListener(this@AddCardFragment, 1))
            }
            // expiry field listeners
            cardExpirationDateInput.apply {
                // setup runs before the watcher is added.
                setup()
                binding.expiryDateInput.addTextChangedListener(ExpiryWatcher(viewModel))
                binding.expiryDateInput.onFocusChangeListener =
                    CardFocusListener(this@AddCardFragment, 0)
            }

            // cvv field listeners
            cardCvvInput.binding.ypayCvnInputText.apply {
                // The filter truncates CVV input, typed or pasted, to at most four characters.
                filters = arrayOf(InputFilter.LengthFilter(4))
                addTextChangedListener(b3_2(this@AddCardFragment, 2))
                onFocusChangeListener =
                    CardFocusListener(this@AddCardFragment, 1)
            }
        }

        with(binding.ypayBackButton) {
            setOnClickListener(NavigateUpListener(this@AddCardFragment))
            ViewAnimator.setAccessibilityClassName(this, Button::class.java)
        }

        binding.root.setInterceptTouchListener(NfcFragmentListener(this, 0))
    }

    //
    // Render state
    //

    override fun render(sigleAddCardState: CardBindingState) {
        with(sigleAddCardState.inputState) {
            // The cast yields null for any state other than CardStatus, and null == 2 is false, so
            // only a CardStatus with scanState 2 locks the form.
            val locked = (cardState as? CardStatus)?.scanState == 2
            binding.cardInput.setLocked(locked)
            // isInvisible keeps the layout space, so hiding these views while locked does not
            // shift the rest of the screen.
            binding.ypayBackButton.isInvisible = locked
            binding.ypayCardInputStateTextView.isInvisible = locked

            binding.cardInput.setupNfc(nfc.isSupported, CardInputListener(this@AddCardFragment, 1))

            val newState = buttonState
            // The main button uses the details-based factory only for a PendingButtonState with
            // details; unlike resolveButtonAction, an inactive pending state still gets
            // CardButtons.action here rather than null.
            val buttonAction = if (newState is PendingButtonState && newState.details != null) {
                ButtonActionFactory(11, newState, this@AddCardFragment)
            } else {
                CardButtons.action(newState)
            }
            val mainButton = binding.mainButton
            mainButton.setStatus(status = CardButtons.status(newState))
            // copy keeps every other field of the button state and replaces only the title.
            mainButton.state = mainButton.state.copy(title = getString(CardButtons.title(newState)))
            mainButton.setOnClickListener(ButtonClickAction(0, buttonAction))

            val cardInput = binding.cardInput
            // The input mode is 1 for editable and 2 for read-only and status states; any other
            // state leaves the card input untouched.
            when (val currentState = cardState) {
                is CardInputEditable -> {
                    cardInput.setCardData(cardData)
                    cardInput.setOnSubmitAction(resolveButtonAction(this))
                    cardInput.setInputMode(1)
                    cardInput.showEditableFields()
                    // focusInput runs on every render while the state is editable, not just on the
                    // first one.
                    cardInput.focusInput()
                }

                is CardInputReadOnly -> {
                    cardInput.setCardData(cardData)
                    cardInput.setInputMode(2)
                    cardInput.setOnSubmitAction(resolveButtonAction(this))
                    cardInput.showReadOnlyFields()
                }

                is CardStatus -> {
                    cardInput.setInputMode(2)
                    cardInput.setCardData(cardData)
                    // During scanning the keyboard is hidden through the root's window token and
                    // focus is cleared, so no field keeps editing while the form is locked.
                    if (currentState.scanState == 2) {
                        // hide the keyboard and drop the input focus
                        val root = binding.root
                        (root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(root.windowToken, 0)
                        binding.cardInput.clearFocus()
                    }
                    cardInput.showReadOnlyFields()
                }

                else -> Unit
            }

            // With no error text the view becomes INVISIBLE rather than GONE, so the layout keeps
            // its height.
            val fieldErrorText = CardButtons.errorText(this@AddCardFragment, cardData)
            val errorView = binding.cardErrorTextView
            if (fieldErrorText != null) {
                errorView.text = fieldErrorText
                errorView.visibility = View.VISIBLE
            } else {
                errorView.visibility = View.INVISIBLE
            }

            // Only the keys of the errors map are passed, marking which fields are in error.
            cardInput.setErrors(cardData.errors.keys)

            // While the hint is unshown and NFC is supported, one collector on the view lifecycle
            // hides the NFC button during scanning. Otherwise the button is removed from layout,
            // but only once it is initialized.
            if (!nfcHint.wasShown && nfc.isSupported) {
                // A collector starts only if the button is not shown and none is active; it runs
                // in the view lifecycle scope, so it is cancelled with the view and a recreated
                // view can start a new one. collectLatest makes the button invisible while
                // isScanning is true.
                if (binding.nfcButton.visibility != View.VISIBLE && scanningCollector?.isActive != true) {
                    scanningCollector = viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.isScanning
                            .collectLatest {
                                binding.nfcButton.isInvisible = it
                            }
                    }
                }
            } else {
                val nfcHintView = binding.nfcButton
                // The GONE branch applies only once the button reports itself initialized; before
                // that it is left as is.
                if (nfcHintView.isInitialized) {
                    nfcHintView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Clickable states give their own onClick, an active pending state gives the details-based or
     * CardButtons action, and an inactive pending state or any other type gives null, so
     * submitting from the input does nothing.
     */
    fun resolveButtonAction(state: CardInputState): (() -> Unit)? = when (val buttonState = state.buttonState) {
        is ClickableButtonState -> buttonState.onClick
        is PendingButtonState -> if (buttonState.isActive) {
            if (buttonState.details != null) {
                ButtonActionFactory(11, buttonState, this)
            } else {
                CardButtons.action(buttonState)
            }
        } else {
            null
        }

        else -> null
    }

    //
    // Render side effect
    //

    override fun handleSideEffect(sideEffect: CardEffect) {
        val cardInput = binding.cardInput
        when (sideEffect) {
            is FocusCardNumberEffect -> cardInput.cardNumberInput.binding.numberInput.run {
                requestFocus()
                post(ShowKeyboard(this))
            }

            is FocusInputEffect -> cardInput.focusInput()

            is FocusCvvEffect -> cardInput.cardCvvInput.binding.ypayCvnInputText.run {
                requestFocus()
                post(ShowKeyboard(this))
            }

            else -> Unit
        }
    }
}
