package uj

import android.text.Editable
import android.text.TextWatcher
import qj.AddCardViewModel

/** Hands the typed card number to the view model. */
class CardNumberWatcher(private val viewModel: AddCardViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable) = viewModel.onCardNumberChanged(s.toString())
}

/** Hands the typed expiry to the view model. */
class ExpiryWatcher(private val viewModel: AddCardViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable) = viewModel.onExpiryChanged(s.toString())
}
