/*
 * Renders the checkout cart: placeholder rows while only an item count is known, then the real
 * items with the merchant title and the formatted total. Any other CartState is ignored and leaves
 * the screen as it was. The adapter is refilled wholesale on each state. The bottom bar sends
 * checkout and back taps to CartViewModel.
 */
package com.yandex.pay.base.presentation.features.cart.impl.presentation

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import buttonstate.ButtonState
import items.Item
import cartitems.ItemsAdapter
import cartmodel.CartState
import cartmodel.CartViewModel
import databinding.CartBinding
import decoration.ItemDecoration
import formatting.formatAmount
import io.fitbase.jfoursevenfoursevennine.R
import java.util.Currency
import locales.resolveLocale
import ab.viewBinding
import viewmodel.viewModelFactory

class CartFragment : BaseFragment<CartState, Any>(R.layout.ypay_fragment_cart) {

    companion object {
        /**
         * Computed once, at class load, from the system display metrics. For example, 16 dp at
         * density 2.0 gives 32 px; both gaps are equal.
         */
        private val horizontalSpacing =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                Resources.getSystem().displayMetrics
            ).toInt()
        private val verticalSpacing =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                Resources.getSystem().displayMetrics
            ).toInt()
    }

    private val binding by viewBinding(CartBinding::bind)

    // Its getter would clash on the JVM with getViewModel().
    @get:JvmName("viewModelDelegate")
    private val viewModel: CartViewModel by viewModels { viewModelFactory() }

    /**
     * Lazy, so the adapter is built on first use and then reused by later renders.
     */
    private val adapter by lazy { ItemsAdapter() }

    override fun getViewModel(): CartViewModel = viewModel

    override fun renderState(state: CartState) {
        val items = when (state) {
            is CartState.Items -> {
                buildList<Item> {
                    // A count of 3 yields three Item.Placeholder rows.
                    addAll(List(state.count) {
                        Item.Placeholder
                    })
                }
            }

            is CartState.Cart -> {
                // Falls back to the generic cart title when merchant or its name is null.
                binding.title.text = state.merchant?.name ?: getString(R.string.ypay_cart_cart)
                binding.title.visibility = View.VISIBLE

                (binding.total.label as TextView).text = getString(R.string.ypay_cart_total_amount)
                (binding.total.value as TextView).text = formatAmount(
                    Currency.getInstance(state.currencyCode.toString()),
                    resolveLocale(requireContext()),
                    state.amount.value,
                    false
                )

                buildList<Item> {
                    addAll(state.items
                        .map {
                            Item.Cart(it)
                        })
                }
            }

            else -> return
        }

        // notifyDataSetChanged rebinds every row, since the whole list is swapped.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setupRecycler(adapter)
        binding.setupBottomBar()
    }

    private fun CartBinding.setupRecycler(adapter: RecyclerView.Adapter<*>) {
        recycler.adapter = adapter
        // The decoration gets the 16 dp horizontal and vertical spacing from the companion.
        recycler.addItemDecoration(
            ItemDecoration(
                requireContext(),
                horizontalSpacing,
                verticalSpacing,
            )
        )
    }

    private fun CartBinding.setupBottomBar() {
        mainButton.setState(ButtonState.ENABLED)
        mainButton.setOnClickListener { viewModel.onCheckout() }
        secondaryButton.setOnClickListener { viewModel.onBack() }
    }
}
