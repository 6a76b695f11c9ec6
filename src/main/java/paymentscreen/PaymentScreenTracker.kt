package paymentscreen

import metrica.Metrica

/** The payment screen's outcome reports (kind 8 collector). */
class PaymentScreenTracker(val analytics: Metrica)
