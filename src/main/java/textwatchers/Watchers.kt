package textwatchers

import android.text.Editable
import android.text.TextWatcher
import pay.cardinput2.CardInputViewModel

/** Hands the typed card number to the view model. */
class CardNumberWatcher(private val viewModel: CardInputViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable) = viewModel.onCardNumberChanged(s.toString())
}

/** Hands the typed expiry to the view model. */
class ExpirationDateWatcher(private val viewModel: CardInputViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable) = viewModel.onExpiryChanged(s.toString())
}
