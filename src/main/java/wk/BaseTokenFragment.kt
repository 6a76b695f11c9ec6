/*
 * Builds the token payment screen. onViewCreated wires the close, merchant and card lines and the
 * back press, then renders each state of the holder store into the merchant name, amount, card
 * line and pay button. A split presenter obtained for the token payment graph drives the card
 * carousel and split plans, whose two bindings share one container and are rebound on every
 * presenter state. Subclasses supply the stores, router and flow handler and may hook
 * observeEvents and reportTimeSpent. PaymentButton only wraps a click listener around a
 * no-argument action.
 */
package wk

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import ab.viewBinding
import ap.TokenComponent
import billing.contact.ContactRows
import cardlistadapter.AddCardItem
import gp.DefaultSplitPresenter
import gp.PaymentUiState
import gp.SplitState
import ju.fragmentViewModels
import lo.SplitEvent
import pay.ui.ActionForwarder
import pay.ui.PaymentSplitInflater
import pay.ui.SplitEventForwarder
import ri.PaymentSplitItemsBinding
import ri.PaymentSplitViewBinding
import rows.SplitRow
import io.fitbase.jfoursevenfoursevennine.R
import mvi.observeStore
import nm.BaseViewModel
import ri.YpayFragmentPaymentBinding
import xk.PaymentFlowHandler
import xk.PaymentRouter

/** The token payment screen: order, card and the pay button, rendered from [holder]'s state. */
abstract class BaseTokenFragment<S : PaymentUiState> : Fragment(R.layout.ypay_fragment_payment) {
    abstract val viewModel: BaseViewModel

    abstract val router: PaymentRouter

    abstract val flowHandler: PaymentFlowHandler

    /** The store whose state the screen shows. */
    abstract val holder: BaseViewModel

    /**
     * A getter, so the component is looked up on each access rather than stored.
     */
    protected val tokenComponent: TokenComponent get() = TokenComponent.of(this)

    protected val binding by viewBinding(YpayFragmentPaymentBinding::bind)

    /** The card carousel and the split plans under the order. */
    protected val splitPresenter: DefaultSplitPresenter by fragmentViewModels(R.id.token_payment_graph) {
        tokenComponent.splitPresenter.get()
    }

    /** Called once the payment is shown. */
    open fun reportTimeSpent() {}

    /**
     * Open so subclasses can change close handling; by default it goes to the flow handler.
     */
    open fun onCloseRequested() = flowHandler.onCloseClicked()

    open fun onBackRequested() = router.onBackClicked()

    open fun observeEvents() {}

    /**
     * The cast to S is erased, so at run time it checks only PaymentUiState, S's bound.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ypayPaymentClose.setOnClickListener { onCloseRequested() }
        // The order line opens its cart, the card line the card list.
        binding.ypayPaymentMerchant.setOnClickListener { tokenComponent.navigationManager.navigateLocal(R.id.ypay_cart_graph, null, null) }
        binding.ypayPaymentCard.setOnClickListener { tokenComponent.navigationManager.navigateLocal(R.id.ypay_card_list_graph, null, null) }
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and a
        // recreated view adds a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackRequested() }
        observeEvents()
        observeStore(holder, { render(it as S) }, {})
        bindSplit()
        // The !! makes a layout without the contacts view fail here, at view creation.
        ContactRows.bind(this, view.findViewById(R.id.ypay_payment_contacts)!!)
    }

    /** The carousel hands raw items (plus card, card), wrapped into SplitEvents; the split view hands PlanChange and Boolean. */
    private fun bindSplit() {
        val presenter = splitPresenter
        val inflater = layoutInflater
        val container = binding.ypayPaymentSplit
        // The first argument selects what is inflated; the casts throw ClassCastException if the
        // returned binding is not the type expected.
        val carousel = PaymentSplitInflater(
            0,
            { SplitEventForwarder(presenter, 2)(SplitEvent(it!!)) },
            { SplitEventForwarder(presenter, 4)(SplitEvent(it!!)) },
            ActionForwarder(presenter, 1),
        )(inflater, container) as PaymentSplitItemsBinding
        val split = PaymentSplitInflater(
            1, SplitEventForwarder(presenter, 3), SplitEventForwarder(presenter, 1), ActionForwarder(presenter, 0),
        )(inflater, container) as PaymentSplitViewBinding
        // Cleared first so the container holds exactly the carousel root followed by the split
        // root.
        container.removeAllViews()
        container.addView(carousel.root)
        container.addView(split.root)
        observeStore(presenter, {
            val state = it as SplitState
            // AddCardItem is always appended, so an empty card list still shows the add-card
            // entry.
            carousel.carousel.paymentsAdapter.items = state.cards + AddCardItem
            split.splitView.bind(SplitRow(state.plans, state.selectedPlanId, state.enabled))
        }, {})
    }

    private fun render(state: S) {
        // A null merchant name shows as empty text.
        binding.ypayPaymentMerchant.text = state.merchantName.orEmpty()
        // The amount and currency fill the format string only when an amount exists; a null amount
        // gives empty text.
        binding.ypayPaymentAmount.text = state.amount?.let { getString(R.string.ypay_payment_amount, it, state.currency) }.orEmpty()
        // With no card title the line falls back to the no-card string.
        binding.ypayPaymentCard.text = state.cardTitle?.let { getString(R.string.ypay_payment_card, it) } ?: getString(R.string.ypay_payment_no_card)
        // Pay is enabled only with a card and no payment in progress: a null cardTitle or paying
        // true disables it.
        binding.paymentButton.isEnabled = state.cardTitle != null && !state.paying
        // Runs on every render that has an amount, so reportTimeSpent can be called more than
        // once.
        if (state.amount != null) reportTimeSpent()
    }
}

/** The main button of the payment screen. */
class PaymentButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    /**
     * The clicked View is ignored; only the action runs.
     */
    fun setOnMainButtonClick(action: () -> Unit) = setOnClickListener { action() }
}
