/*
 * Renders the card input screen from the store's CardInputState and forwards user input back to
 * it. Each render updates the summary, the locked look, the NFC controls, the bottom bar, the card
 * field mode, the error text and the NFC hint popup. One-shot side effects only move focus and
 * show the keyboard. onViewCreated attaches the text watchers and listeners. Subclasses supply the
 * view model and action handlers through the abstract methods, and these are used from
 * onViewCreated onward.
 */
package pay.cardinput2

import actions.ScreenActions
import actions.SummaryActions
import actions.TransitionHandler
import agreement.AgreementInfo
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.b3_2
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import bottombar.AgreementBarModel
import callbacks.WrappedAction
import cardinfo.CardInfo
import cardinput.ActionButton
import cardinput.CardButtons
import cardinput.CardInputEditing
import cardinput.CardInputFilled
import cardinput.CardInputProcessing
import cardinput.CardInputSideEffect
import cardinput.CardInputViewState
import cardinput.PaymentButton
import cardinput.RefreshCardInput
import cardinput.RequestFirstFieldFocus
import cardinput.RequestSecondFieldFocus
import cardinput.ShowKeyboard
import com.yandex.pay.base.databinding.YpayFragmentPaymentCardInputBinding
import fragmentresult.setResultListener
import io.fitbase.jfoursevenfoursevennine.R
import kotlinx.coroutines.launch
import mvi.StoreFragment
import results.ResultListenerAdapter
import summaryview.SummaryStatus
import textwatchers.CardNumberWatcher
import textwatchers.ExpirationDateWatcher
import touch.CardInputTouchListener
import viewutils.attachHandleCallback
import ab.viewBinding
import androidx.core.view.isInvisible

abstract class CardInputFragment :
    StoreFragment<CardInputState, CardInputSideEffect>(R.layout.ypay_fragment_payment_card_input) {

    /**
     * Binds the views of the layout given to StoreFragment; every render and side effect reads
     * views through it.
     */
    val binding: YpayFragmentPaymentCardInputBinding by viewBinding(YpayFragmentPaymentCardInputBinding::bind)

    override fun renderCardInputState(state: CardInputState) {
        val summaryBlock = state.summary
        when (summaryBlock) {
            is LoadedSummaryBlock -> {
                // A summary without an avatar falls back to the placeholder drawable, resolved
                // with the current theme.
                val avatar = summaryBlock.avatar
                    ?: ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ypay_ic_avatar_placeholder,
                        requireContext().theme
                    )
                binding.ypayAvatar.setImageDrawable(avatar)
                // Clips the drawn avatar to the view's outline shape.
                binding.ypayAvatar.clipToOutline = true
                val summary = summaryBlock.summary
                when (summary.status) {
                    // CONTENT replaces the whole summary and makes it open details on click.
                    // LOADING keeps the shown content but marks it loading and not clickable, and
                    // removes the listener. Any other status leaves the view as it was.
                    SummaryStatus.CONTENT -> {
                        binding.ypaySummaryView.state = summary
                        binding.ypaySummaryView.setOnClickListener(CardInputClickListener(this, 1))
                    }
                    SummaryStatus.LOADING -> {
                        binding.ypaySummaryView.state = binding.ypaySummaryView.state.copy(
                            status = SummaryStatus.LOADING,
                            isClickable = false
                        )
                        binding.ypaySummaryView.setOnClickListener(null)
                    }
                    else -> Unit
                }
            }
            // An empty block changes no summary views. Below, it maps to AgreementInfo.DEFAULT.
            EmptySummaryBlock -> Unit
        }

        val cardInput = state.cardInput
        // When locked, these four views become INVISIBLE rather than GONE, so they keep their
        // space and the layout does not shift.
        val isLocked = cardInput.mode.isLocked
        binding.ypayCardInputView.setLocked(isLocked)
        binding.ypayAvatarHandler.isInvisible = isLocked
        binding.ypaySummaryView.isInvisible = isLocked
        binding.ypayLogo.isInvisible = isLocked
        binding.ypayCardInputStateTextView.isInvisible = isLocked

        val nfc = cardInput.nfc
        // NFC availability is set again on every render, so the card view follows the latest
        // state.
        binding.ypayCardInputView.setupNfc(nfc.isAvailable, CardInputViewCallback(this, 1))

        val buttonState = cardInput.buttonState
        val buttonContent = CardButtons.status(buttonState)
        val buttonAction = CardButtons.action(buttonState)
        // A PaymentButton with an action gets that action wrapped in WrappedAction. Any other case
        // uses the raw action, which may be null, and a null leaves the main button without a
        // click handler.
        val mainButtonClick: (() -> Unit)? = if (buttonAction != null && buttonState is PaymentButton) {
            WrappedAction(12, this, buttonAction)
        } else {
            CardButtons.action(buttonState)
        }
        val agreementInfo = when (summaryBlock) {
            is EmptySummaryBlock -> AgreementInfo.DEFAULT
            is LoadedSummaryBlock -> summaryBlock.agreementInfo
        }
        val agreementKindSource = when (summaryBlock) {
            is EmptySummaryBlock -> AgreementInfo.DEFAULT
            is LoadedSummaryBlock -> summaryBlock.agreementInfo
        }
        // Only the fourth agreement kind hides the agreement text
        val isAgreementShown = when (agreementKindSource.kind.ordinal) {
            // Any kind with an ordinal above 3 reaches the throwing branch.
            0, 1, 2 -> true
            3 -> false
            else -> throw NoWhenBranchMatchedException()
        }
        val agreementModel = AgreementBarModel(
            R.string.ypay_license_agreement_text_card,
            isAgreementShown,
            buttonContent,
            agreementInfo
        )
        val bottomBar = binding.ypayBottomBar
        bottomBar.bind(agreementModel)
        // Set after bind, so the last write to the title in this render is the string from
        // CardButtons.title.
        bottomBar.mainButtonState = bottomBar.mainButtonState.copy(title = getString(CardButtons.title(buttonState)))
        bottomBar.setOnMainButtonClick(mainButtonClick)

        val mode = cardInput.mode
        val cardInputView = binding.ypayCardInputView
        val cardData = cardInput.cardData
        // Editing shows editable fields and focuses input. Filled and processing show read-only
        // fields. Editing uses input mode 1, the others 2. Processing sets no submit action.
        if (mode is CardInputEditing) {
            cardInputView.setCardData(cardData)
            cardInputView.setOnSubmitAction(mainButtonOnClick(cardInput))
            cardInputView.setInputMode(1)
            cardInputView.showEditableFields()
            cardInputView.focusInput()
        } else if (mode is CardInputFilled) {
            cardInputView.setCardData(cardData)
            cardInputView.setOnSubmitAction(mainButtonOnClick(cardInput))
            cardInputView.setInputMode(2)
            cardInputView.showReadOnlyFields()
        } else if (mode is CardInputProcessing) {
            cardInputView.setCardData(cardData)
            // Only at the processing stage with ordinal 1 is the soft keyboard hidden, using the
            // root's window token, and focus cleared from the card view.
            if (mode.stage.ordinal == 1) {
                val root = binding.root
                val inputManager = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(root.windowToken, 0)
                binding.ypayCardInputView.clearFocus()
            }
            cardInputView.setInputMode(2)
            cardInputView.showReadOnlyFields()
        }
        // Field errors are marked in every mode. Only the keys of the error map are passed.
        binding.ypayCardInputView.setErrors(cardData.errors.keys)

        val errorText = CardButtons.errorText(this, cardData)
        val errorView = binding.ypayCardErrorTextView
        // The view is made INVISIBLE rather than GONE, so it keeps its height when there is no
        // error.
        if (errorText != null) {
            errorView.text = errorText
            errorView.visibility = View.VISIBLE
        } else {
            errorView.visibility = View.INVISIBLE
        }

        // The popup is launched only if the hint has not been shown, NFC is available and the NFC
        // button is not yet visible. It runs in the view lifecycle scope, so it is cancelled when
        // the view is destroyed. Otherwise the button is set to GONE, but only once it reports
        // being initialized.
        if (!cardInput.popupNfcHint.isShown && nfc.isAvailable) {
            if (binding.ypayNfcButton.visibility != View.VISIBLE) {
                viewLifecycleOwner.lifecycleScope.launch(block = NfcHintPopupLambda(this, null))
            }
        } else {
            val popupNfcHint = binding.ypayNfcButton
            if (popupNfcHint.isInitialized) {
                popupNfcHint.visibility = View.GONE
            }
        }
    }

    /**
     * Side effects are one-shot. Both focus requests post ShowKeyboard, so it runs on a later pass
     * of the main loop, after requestFocus has returned.
     */
    override fun renderCardInputStateSideEffect(sideEffect: CardInputSideEffect) {
        // RefreshCardInput only refocuses the card view and posts no keyboard. Effects of any
        // other type are ignored.
        when (sideEffect) {
            is RefreshCardInput -> binding.ypayCardInputView.focusInput()
            is RequestSecondFieldFocus -> {
                val inputView = binding.ypayCardInputView.cardCvvInput.binding.ypayCvnInputText
                inputView.requestFocus()
                inputView.post(ShowKeyboard(inputView))
            }
            is RequestFirstFieldFocus -> {
                val inputView = binding.ypayCardInputView.cardNumberInput.binding.numberInput
                inputView.requestFocus()
                inputView.post(ShowKeyboard(inputView))
            }
            else -> Unit
        }
    }

    /**
     * Gives the submit action for the card view. An ActionButton returns its own onClick whether
     * or not it is enabled. An enabled PaymentButton returns its action, wrapped when non-null.
     * Every other case returns null, so submitting does nothing.
     */
    fun mainButtonOnClick(cardInput: CardInputViewState): (() -> Unit)? {
        val buttonState = cardInput.buttonState
        return if (buttonState is ActionButton) {
            buttonState.onClick
        } else if (buttonState is PaymentButton && buttonState.isEnabled) {
            val buttonAction = CardButtons.action(buttonState)
            if (buttonAction != null) {
                WrappedAction(12, this, buttonAction)
            } else {
                CardButtons.action(buttonState)
            }
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so the listener for NFC results is set up once per fragment
        // instance, not again each time the view is rebuilt.
        val resultCallback = CardInputFragmentCallback(this, 2)
        setResultListener("nfc_fragment_request_key", ResultListenerAdapter(0, resultCallback))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cardInputView = binding.ypayCardInputView
        val cardNumberBinding = cardInputView.cardNumberInput.binding
        // Each watcher receives the view model from cardInputViewModel(), so typed text reaches
        // the store.
        cardNumberBinding.numberInput.addTextChangedListener(CardNumberWatcher(cardInputViewModel()))
        cardNumberBinding.endIcon.setOnTouchListener(CardInputTouchListener(this, 2))

        val cardExpirationDateInput = cardInputView.cardExpirationDateInput
        cardExpirationDateInput.setup()
        cardExpirationDateInput.binding.expiryDateInput.addTextChangedListener(ExpirationDateWatcher(cardInputViewModel()))
        cardExpirationDateInput.binding.expiryDateInput.setOnFocusChangeListener(CardFieldFocusListener(this, 0))

        val cardCvvInput = cardInputView.cardCvvInput
        // LengthFilter drops characters past the fourth, so the CVV field holds at most 4.
        val maximumCvvLength = 4
        cardCvvInput.binding.ypayCvnInputText.filters = arrayOf(InputFilter.LengthFilter(maximumCvvLength))
        val cvvInputText = cardCvvInput.binding.ypayCvnInputText
        cvvInputText.addTextChangedListener(b3_2(this, 3))
        cardCvvInput.binding.ypayCvnInputText.setOnFocusChangeListener(CardFieldFocusListener(this, 1))

        // The root intercepts touches through a callback on this fragment before its children
        // handle them.
        binding.root.setInterceptTouchListener(CardInputFragmentCallback(this, 1))

        val avatarHandler = binding.ypayAvatarHandler
        avatarHandler.setOnClickListener(CardInputClickListener(this, 2))
        avatarHandler.attachHandleCallback(CardInputFragmentCallback(this, 0))

        binding.ypayClose.setOnClickListener(CardInputClickListener(this, 0))

        val bottomBar = binding.ypayBottomBar
        // Both bottom bar links go straight to the transition handler, not through the store.
        bottomBar.setOnPlusPointsViewClick(PlusPointsClickListener(transitionHandler()))
        bottomBar.setOnAnnotationClick(AnnotationClickListener(transitionHandler()))
    }

    abstract fun summaryActions(): SummaryActions

    abstract fun transitionHandler(): TransitionHandler

    abstract fun screenActions(): ScreenActions

    abstract fun cardInputViewModel(): CardInputViewModel

    abstract fun onCardResult(card: CardInfo)
}
