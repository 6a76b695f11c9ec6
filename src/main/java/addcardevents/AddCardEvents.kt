package addcardevents

import app.analytics.events.AnalyticsEvent

/** The add-card and payment outcome events; [name] identifies the kind. */
abstract class AddCardEvent(name: String, parameters: Map<String, String>, description: String) :
    AnalyticsEvent(name, parameters, description)

/** [duration] in milliseconds since the first non-idle state. */
class AddCardResultEvent(duration: Long, success: Boolean) :
    AddCardEvent("add_card_result", mapOf("duration" to "$duration", "success" to "$success"), "Card adding finished")

/** [step] 0 is waiting for the bank, 1 a decline. */
class AddCardStepEvent(duration: Long, step: Int) :
    AddCardEvent("add_card_step", mapOf("duration" to "$duration", "step" to "$step"), "Card adding step")

object AddCardCancelledEvent : AddCardEvent("add_card_cancelled", emptyMap(), "Card adding cancelled")
object AddCardFailedEvent : AddCardEvent("add_card_screen_failed", emptyMap(), "Add-card screen shows a failure")
object AddCardSucceededEvent : AddCardEvent("add_card_screen_succeeded", emptyMap(), "Add-card screen shows success")
object PaymentDeclinedEvent : AddCardEvent("payment_declined", emptyMap(), "Payment declined")
object PaymentFailedEvent : AddCardEvent("payment_failed", emptyMap(), "Payment failed")
object PaymentSucceededEvent : AddCardEvent("payment_succeeded", emptyMap(), "Payment succeeded")
