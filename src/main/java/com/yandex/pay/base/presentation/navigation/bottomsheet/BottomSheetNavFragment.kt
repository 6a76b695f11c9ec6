/*
 * Drives the sheet from the binding state kept in a view model shared across the add-card graph.
 * One collector maps each BindingStatus to a child page in the sheet's container. Another watches
 * side effects for CardAdded and pops the whole graph. Both collect only while the view is at
 * least started.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cardbinding.CardAdded
import cardbinding.CardBindingViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl.BottomSheetBackendFeedBackFragment
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds.AddCardConfirm3DSFragment
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading.AddCardLoadingFragment
import interactor.BindingStatus
import io.fitbase.jfoursevenfoursevennine.R
import viewmodel.graphViewModelFactory

/**
 * The bottom sheet of a card being bound: shows the page of where the binding stands (loading, the
 * bank's 3-DS page, the backend's error); a bound card leaves the add-card graph, a retry closes it.
 */
class BottomSheetNavFragment : BottomSheetDialogFragment() {
    /**
     * Owned by the add-card graph's back-stack entry, so every screen of the graph shares this one
     * model; getBackStackEntry throws if the graph is not on the back stack.
     */
    private val bindingViewModel: CardBindingViewModel by viewModels(
        ownerProducer = { findNavController().getBackStackEntry(R.id.add_card_graph) },
        factoryProducer = { graphViewModelFactory(R.id.add_card_graph) },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ypay_fragment_bottom_sheet_nav, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted pauses collection while the view is below STARTED and cancels it with
        // the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            bindingViewModel.cardBindingInteractor.status.collect(::show)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Popping inclusively removes the add-card graph itself along with every screen above
            // it.
            bindingViewModel.sideEffectFlow.collect { if (it == CardAdded) findNavController().popBackStack(R.id.add_card_graph, true) }
        }
    }

    private fun show(status: BindingStatus) {
        // Idle closes the sheet rather than showing a page.
        when (status) {
            is BindingStatus.Pending -> showPage { AddCardLoadingFragment() }
            is BindingStatus.ThreeDs -> showPage { AddCardConfirm3DSFragment() }
            is BindingStatus.Failed -> showPage { BottomSheetBackendFeedBackFragment() }
            // The binding model posts CardAdded for a bound card.
            is BindingStatus.Bound -> Unit
            is BindingStatus.Idle -> dismiss()
        }
    }

    private inline fun <reified T : Fragment> showPage(create: () -> T) {
        // A page of the wanted type already in the container is kept, so repeated statuses such as
        // two Pending in a row neither recreate it nor lose its state.
        if (childFragmentManager.findFragmentById(R.id.ypay_bottom_sheet_container) is T) return
        // commitNow applies the replace at once, so the next status check sees the new page.
        childFragmentManager.beginTransaction().replace(R.id.ypay_bottom_sheet_container, create()).commitNow()
    }
}
