package methodbinders

/** Inflates the carousel plus-card row (BindingLambda kinds other than 0-3). */
typealias PaymentMethodBinder = app.pay.ui.BindingLambda
