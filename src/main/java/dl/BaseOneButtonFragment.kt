/*
 * Shows the one-button payment screen and hands pay-button taps to the subclass's clickListener.
 * While the view is started, it fills in the price and card from each TokenEvent of the second
 * view model. A tap disables the button, and only an event that carries card details enables it
 * again.
 */
package dl

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ap.TokenComponent
import io.fitbase.jfoursevenfoursevennine.R
import jalvilia.JalviLiaViewModel
import nm.BaseViewModel
import onebutton.TokenEvent

/** The one-button payment: price and card once the token event is there, and the pay button. */
abstract class BaseOneButtonFragment<S> : Fragment(R.layout.ypay_fragment_one_button) {
    abstract val viewModel: BaseViewModel

    abstract val jalviLiaViewModel: JalviLiaViewModel

    abstract val clickListener: () -> Unit

    protected val tokenComponent: TokenComponent get() = TokenComponent.of(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val price = view.requireViewById<TextView>(R.id.ypay_one_button_price)
        val card = view.requireViewById<TextView>(R.id.ypay_one_button_card)
        val button = view.requireViewById<Button>(R.id.ypay_one_button)
        button.setOnClickListener {
            button.isEnabled = false
            clickListener()
        }
        // launchWhenStarted suspends collection while the view is stopped, and events that are not
        // a TokenEvent are skipped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            jalviLiaViewModel.state.collect { event ->
                if (event is TokenEvent) {
                    price.text = event.price
                    // With details, the card line shows the card's title inside the payment-card
                    // string; without them it shows the no-card string and the button stays off.
                    card.text = event.details?.let { getString(R.string.ypay_payment_card, it.title) } ?: getString(R.string.ypay_payment_no_card)
                    button.isEnabled = event.details != null
                }
            }
        }
    }
}
