/*
 * Shows the add-card backend feedback page inside a bottom sheet and reports errors with a custom
 * snackbar. The view model comes from the add_card_graph factory and reaches the base class
 * through getViewModel. onCreateView sizes the inflated layout to nearly the full screen height,
 * and onViewCreated then hooks the page into the bottom sheet. showErrorSnackbar draws on the host
 * dialog's window rather than on this fragment's view.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavFragment
import feedback.BackendFeedbackFragment
import feedbackmodel.AddCardViewModel
import fragments.attachToBottomSheet
import fragments.requireHostFragment
import io.fitbase.jfoursevenfoursevennine.R
import viewmodel.graphViewModelFactory

internal class BottomSheetBackendFeedBackFragment : BackendFeedbackFragment() {

    /**
     * Built by the factory for R.id.add_card_graph, the same graph id that the other add-card
     * pages pass.
     */
    // Its getter would clash on the JVM with getViewModel().
    @get:JvmName("viewModelDelegate")
    private val viewModel: AddCardViewModel by viewModels {
        graphViewModelFactory(R.id.add_card_graph)
    }

    override fun getViewModel(): AddCardViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing container with attachToParent false only supplies layout params; the fragment
        // manager adds the returned view itself.
        val view = inflater.inflate(
            R.layout.ypay_fragment_addcard_backend_feedback,
            container,
            false
        )

        val lp = view.layoutParams
        // Needs a non-null container, because without a root inflate leaves layoutParams null and
        // this line throws. Height is the screen height less the top handle dimension, so the page
        // leaves room for the handle.
        lp.height = resources.displayMetrics.heightPixels - resources.getDimensionPixelSize(R.dimen.ypay_bottomsheet_top_handle)
        // Assigning the params back, rather than only editing the object, makes the view take the
        // new height.
        view.layoutParams = lp
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachToBottomSheet()
    }

    /**
     * Anchors to the decor view of the host dialog's window, so the snackbar sits over the whole
     * sheet. The cast throws unless the host is a BottomSheetNavFragment, and a null window or
     * decor view means nothing is shown.
     */
    override fun showErrorSnackbar(message: String) {
        (requireHostFragment() as BottomSheetNavFragment)
            .requireDialog()
            .window?.decorView?.let {
                // The text stays empty because the message goes into the custom view below; a
                // positive duration of 1000 is read as milliseconds.
                val snackBar = Snackbar.make(it, "", 1000)
                val view = layoutInflater.inflate(R.layout.ypay_view_error_snackbar, null)
                val snackBarLayout = snackBar.view as Snackbar.SnackbarLayout
                snackBarLayout.background = AppCompatResources.getDrawable(snackBarLayout.context, R.drawable.ypay_bg_error_snackbar)
                snackBarLayout.elevation = snackBarLayout.resources.getDimension(R.dimen.ypay_grid_8)

                // This cast holds only if Snackbar.make chose a FrameLayout as the parent.
                val params = snackBarLayout.layoutParams as FrameLayout.LayoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                params.topMargin = snackBarLayout.resources
                    .getDimension(R.dimen.ypay_padding_base_screen).toInt()
                snackBarLayout.layoutParams = params

                view.requireViewById<TextView>(R.id.ypay_text).text = message
                // Index 0 puts the custom view ahead of the snackbar's own content view.
                snackBarLayout.addView(view, 0)
                snackBar.show()
            }
    }
}
