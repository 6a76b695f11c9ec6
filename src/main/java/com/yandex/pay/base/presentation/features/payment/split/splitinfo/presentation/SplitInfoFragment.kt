/*
 * Sets up the split-info screen. The view model is resolved lazily through the graph-scoped store
 * and factory declared on viewModelDelegate. onViewCreated hands the back and more views to
 * SplitInfoClickListener, told apart by index 0 and 1.
 */
package com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import fragmentviewmodel.FragmentViewModelLambda
import io.fitbase.jfoursevenfoursevennine.R
import kotlin.reflect.KProperty
import split.SplitInfoClickListener
import split.SplitInfoViewModel

/** What paying in parts means: back, and a button that opens the page about it. */
class SplitInfoFragment : Fragment(R.layout.ypay_fragment_split_info) {
    // Kept by the split-info graph's entry, made by the split-info component's factory (kind 15).
    @JvmField
    val viewModelDelegate: Lazy<SplitInfoViewModel> = createViewModelLazy(
        SplitInfoViewModel::class,
        { (FragmentViewModelLambda(this, R.id.ypay_split_info_graph, 0).invoke() as ViewModelStoreOwner).viewModelStore },
        { FragmentViewModelLambda(this, R.id.ypay_split_info_graph, 15).invoke() as ViewModelProvider.Factory },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the layout lacks the id, so a missing button fails at view
        // creation.
        view.requireViewById<View>(R.id.ypay_split_info_back).setOnClickListener(SplitInfoClickListener(this, 0))
        view.requireViewById<View>(R.id.ypay_split_info_more).setOnClickListener(SplitInfoClickListener(this, 1))
    }

    companion object {
        /**
         * Holds a reflected reference to the viewModelDelegate property.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(SplitInfoFragment::viewModelDelegate)
    }
}
