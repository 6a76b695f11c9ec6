package rows

import cardmodels.CardItem
import com.yandex.pay.feature.splitview.SplitPlan
import pluscard.PlusCardState
import plusitems.PlusCardItem

/** A row of the payment screen's list. */
sealed interface PaymentRow

/** A card with its radio. */
data class CardHolder(val card: CardItem, val isChecked: Boolean) : PaymentRow

/** The horizontal payment-method carousel: plus card first, then the cards, then the add-card tile if allowed. */
data class CarouselRow(val plusCard: PlusCardItem?, val cards: List<CardItem>, val canAddCard: Boolean) : PaymentRow

/** The vertical list of cards. */
data class PaymentMethodsRow(val paymentMethods: List<CardItem>) : PaymentRow

data class PlusDetails(val value: PlusCardState)

/** The big plus card. */
data class PlusRow(val details: PlusDetails) : PaymentRow

/** Paying in parts: the plans, the one chosen, and whether it is switched on. */
data class SplitRow(val plans: List<SplitPlan>, val selectedPlanId: String?, val enabled: Boolean) : PaymentRow
