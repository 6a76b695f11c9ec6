package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import fragments.attachToBottomSheet
import io.fitbase.jfoursevenfoursevennine.R
import loadingscreen.LoadingFragment
import userdetails.UserDetailsViewModel
import viewmodel.graphViewModelFactory

internal class AddCardLoadingFragment : LoadingFragment() {

    /**
     * Uses the add_card_graph factory like the other add-card pages.
     */
    // Its getter would clash on the JVM with getViewModel().
    @get:JvmName("viewModelDelegate")
    private val viewModel: UserDetailsViewModel by viewModels {
        graphViewModelFactory(R.id.add_card_graph)
    }

    override fun getViewModel(): UserDetailsViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.ypay_fragment_loading,
            container,
            false
        )

        val lp = view.layoutParams
        // A null container leaves layoutParams null and this throws. Height is the screen height
        // less the top handle dimension.
        lp.height = resources.displayMetrics.heightPixels - resources.getDimensionPixelSize(R.dimen.ypay_bottomsheet_top_handle)
        view.layoutParams = lp
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachToBottomSheet()
    }
}
