package paymentsheet

/** How the external payment sheet ended. */
interface PaymentSheetResult

enum class PaymentSheetResults : PaymentSheetResult { COMPLETED, CANCELED, FAILED }
