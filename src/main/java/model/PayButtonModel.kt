package model

import payment.token.CardNetwork

enum class ButtonStatus { READY, LOADING, ERROR }

enum class PayButtonSizeRange { MIN, SMALL, MEDIUM, LARGE, MAX }

/** What the pay button offers to pay with. */
sealed interface PaymentMethod

/** Nobody signed in. */
object Unauthorized : PaymentMethod

/** A signed-in user without a card; [avatar] is the URL of the picture. */
data class Authorized(val avatar: String?) : PaymentMethod

/** A card; [number] may be masked ("•••• 1234"): its digits are what is shown and spoken. */
data class Card(val paymentSystem: CardNetwork, val number: String) : PaymentMethod

data class AuthorizedCard(val avatar: String?, val card: Card) : PaymentMethod

data class PlusInfo(val points: Int)

data class YPayButtonState(val status: ButtonStatus, val paymentMethod: PaymentMethod, val plusInfo: PlusInfo?)

/** Hears the pay button's states; see analytics.AnalyticsStateListener. */
interface YPayButtonOnStateListener
