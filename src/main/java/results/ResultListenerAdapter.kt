package results

/** The NFC result listener of the card screens. */
typealias ResultListenerAdapter = app.pay.ui.FragmentResultAdapter
