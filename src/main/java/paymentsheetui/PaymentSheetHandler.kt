package paymentsheetui

/** Takes the payment sheet's outcome. */
interface PaymentSheetHandler
