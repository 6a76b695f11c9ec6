/*
 * Shows the add-card 3-DS confirmation as a bottom-sheet page with back press enabled. It is sized
 * like the other add-card pages and attaches to the sheet once its view exists. One graph-scoped
 * view model answers both getViewModel and getThreeDsViewModel for ThreeDsDelegate.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import confirmmodel.Confirm3DSViewModel
import fragments.attachToBottomSheet
import io.fitbase.jfoursevenfoursevennine.R
import threeds.ThreeDsDelegate
import threedsmodel.ThreeDsViewModel
import viewmodel.graphViewModelFactory

internal class AddCardConfirm3DSFragment : ThreeDsDelegate() {

    /**
     * The same instance serves getViewModel and getThreeDsViewModel, so Confirm3DSViewModel must
     * stay a ThreeDsViewModel.
     */
    // Its getter would clash on the JVM with getViewModel().
    @get:JvmName("viewModelDelegate")
    private val viewModel: Confirm3DSViewModel by viewModels {
        graphViewModelFactory(R.id.add_card_graph)
    }

    override val backPressEnabled: Boolean = true

    override fun getViewModel(): Confirm3DSViewModel = viewModel

    override fun getThreeDsViewModel(): ThreeDsViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.ypay_fragment_confirm_3ds,
            container,
            false
        )

        val lp = view.layoutParams
        // For example, a 2400 px screen with a 48 px handle gives 2352 px. This line throws if
        // inflate got no container, since layoutParams then stays null.
        lp.height = resources.displayMetrics.heightPixels - resources.getDimensionPixelSize(R.dimen.ypay_bottomsheet_top_handle)
        view.layoutParams = lp
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the view already exists when the page attaches to the sheet.
        attachToBottomSheet()
    }
}
