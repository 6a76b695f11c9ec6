package textwatchers

import android.text.Editable
import android.text.TextWatcher
import pay.cardinput2.CardInputViewModel

/** Hands each text the field holds after a change to [onText]. */
open class AfterTextWatcher(private val onText: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable) = onText(s.toString())
}

/** Hands the typed card number to the view model. */
class CardNumberWatcher(viewModel: CardInputViewModel) : AfterTextWatcher(viewModel::onCardNumberChanged)

/** Hands the typed expiry to the view model. */
class ExpirationDateWatcher(viewModel: CardInputViewModel) : AfterTextWatcher(viewModel::onExpiryChanged)
