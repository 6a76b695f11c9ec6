package uj

import qj.AddCardViewModel
import textwatchers.AfterTextWatcher

/** Hands the typed card number to the view model. */
class CardNumberWatcher(viewModel: AddCardViewModel) : AfterTextWatcher(viewModel::onCardNumberChanged)

/** Hands the typed expiry to the view model. */
class ExpiryWatcher(viewModel: AddCardViewModel) : AfterTextWatcher(viewModel::onExpiryChanged)
