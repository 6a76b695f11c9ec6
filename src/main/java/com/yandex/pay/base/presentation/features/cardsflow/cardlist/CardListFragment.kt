/*
 * Lists the user's cards with a trailing add-card entry and forwards card, add-card, confirm and
 * back taps to CardListViewModel or the activity. Each renderState replaces the adapter contents.
 * onViewCreated wires the recycler, toolbar and bottom bar once per view.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import base.BaseFragment
import buttonstate.ButtonState
import cardlistadapter.AddCardItem
import cardlistadapter.CardListAdapterImpl
import cardlistmodel.CardListState
import cardlistmodel.CardListViewModel
import databinding.CardListBinding
import io.fitbase.jfoursevenfoursevennine.R
import viewext.setAccessibilityClass
import ab.viewBinding
import viewmodel.viewModelFactory

class CardListFragment : BaseFragment<CardListState, Any>(R.layout.ypay_fragment_card_list) {

    private val binding by viewBinding(CardListBinding::bind)
    // Its getter would clash on the JVM with getViewModel().
    @get:JvmName("viewModelDelegate")
    private val viewModel: CardListViewModel by viewModels { viewModelFactory() }

    override fun getViewModel(): CardListViewModel = viewModel

    /**
     * Built together with the fragment, but the lambdas touch viewModel only on a tap, after
     * attach. The first lambda gets the tapped card's key, and the trailing one handles the
     * add-card entry.
     */
    private val adapter = CardListAdapterImpl({ key ->
        viewModel.onCardDetailsClick(key)
    }) {
        viewModel.onAddNewCardSelected()
    }

    override fun renderState(state: CardListState) {
        // AddCardItem is always appended last, so an empty card list still shows the add entry.
        adapter.submit(state.items + listOf(AddCardItem))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setupAdapter()
        binding.setupToolbar()
        binding.setupBottomBar()
    }

    private fun CardListBinding.setupAdapter() {
        recycler.adapter = adapter
    }

    private fun CardListBinding.setupToolbar() {
        back.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Marks the back control as a Button for accessibility services.
        back.setAccessibilityClass(Button::class.java)
    }

    private fun CardListBinding.setupBottomBar() {
        // The main button is always enabled, whatever the list state.
        val state = ButtonState.ENABLED
        val title = getString(R.string.ypay_card_selection_button_title)

        bottomBar.mainButton.setState(state)
        bottomBar.setMainButtonTitle(title)
        bottomBar.onClick = {
            viewModel.onCardSelected()
        }
    }
}
