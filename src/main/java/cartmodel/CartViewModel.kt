/*
 * Shows three placeholder rows at first, loads the token payment details once on creation, then
 * replaces the state with the cart or the failure. Checkout and back are plain navigation calls.
 */
package cartmodel

import androidx.lifecycle.viewModelScope
import currency.CurrencyCode
import io.fitbase.jfoursevenfoursevennine.R
import kotlinx.coroutines.launch
import navigation.Navigator
import nm.BaseViewModel
import pay.cart.Amount
import pay.cart.CartItem
import pay.cart.Merchant
import tokendetails.GetTokenPaymentDetailsUseCase

sealed interface CartState {
    /** Loading: [count] placeholder rows. */
    data class Items(val count: Int) : CartState

    data class Cart(val merchant: Merchant?, val currencyCode: CurrencyCode, val amount: Amount, val items: List<CartItem>) :
        CartState

    /** The cart could not be loaded. */
    data class Failed(val error: Throwable) : CartState
}

/** The order's cart from the backend; checkout returns to the payment screen. */
class CartViewModel(
    private val getDetails: GetTokenPaymentDetailsUseCase,
    private val navigator: Navigator,
) : BaseViewModel(CartState.Items(PLACEHOLDERS)) {
    init {
        viewModelScope.launch {
            // fold maps success to Cart and any failure to Failed. This file never sets Items
            // again, so the placeholders do not come back.
            val state = getDetails(Unit).fold(
                { CartState.Cart(it.merchant, it.currencyCode, it.amount, it.items) },
                { CartState.Failed(it) },
            )
            reduce { state }
        }
    }

    fun onCheckout() = navigator.backTo(R.id.ypay_payment_fragment)

    fun onBack() = navigator.navigateUp()

    private companion object {
        // The number of placeholder rows shown while the cart loads.
        const val PLACEHOLDERS = 3
    }
}
