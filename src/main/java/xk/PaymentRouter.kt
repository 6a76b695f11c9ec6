package xk

/** Where the payment screen's back goes. */
interface PaymentRouter {
    fun onBackClicked()
}

/** The payment screen's pay and close. */
interface PaymentFlowHandler {
    fun onPayClicked()

    fun onCloseClicked()
}
