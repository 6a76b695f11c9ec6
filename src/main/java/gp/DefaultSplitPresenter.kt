package gp

import cardmodels.CardItem
import cardmodels.CardState
import cardmodels.toCardDetails
import cards.GetCardsUseCase
import checkout.TokenCheckoutInteractor
import com.yandex.pay.feature.splitview.SplitPlan
import io.fitbase.jfoursevenfoursevennine.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale
import jo.PlanChange
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import lo.SplitEvent
import money.MoneyFormatter
import navigation.Navigator
import nm.BaseViewModel
import payment.tokens.CardId
import paymentdetails.TokenPayment
import po.PlanStatus
import settings.UpdateCardIdSettingsUseCase
import store.StoreScope
import wk.SplitPresenter
import yc.NavigationUtils

/** The split part of the payment screen: the cards to pay with, the plans to pay in parts, the one chosen, on or off. */
data class SplitState(
    val cards: List<CardItem> = emptyList(),
    val plans: List<SplitPlan> = emptyList(),
    val selectedPlanId: String? = null,
    val enabled: Boolean = false,
)

/** Keeps [SplitState] in step with the loaded payment and the user's cards; the gp.*Action blocks change it. */
class DefaultSplitPresenter(
    interactor: TokenCheckoutInteractor,
    getCards: GetCardsUseCase,
    @JvmField val updateCardId: UpdateCardIdSettingsUseCase,
    @JvmField val navigator: Navigator,
) : BaseViewModel(SplitState()), SplitPresenter {
    init {
        launch {
            combine(getCards(), interactor.payment.filterNotNull()) { cards, payment ->
                cards.map { CardItem(it.toCardDetails(), if (it.id == payment.details?.id) CardState.CHECKED else CardState.NOT_CHECKED) } to
                    plansOf(payment.order.price)
            }.collect { (cards, plans) ->
                reduce { old ->
                    val state = old as SplitState
                    // A plan still offered stays chosen; else the first one is.
                    val selected = state.selectedPlanId?.takeIf { id -> plans.any { it.id == id } } ?: plans.firstOrNull()?.id
                    state.copy(cards = cards, plans = plans, selectedPlanId = selected)
                }
            }
        }
    }

    /** One plan per number of [PARTS]: equal payments (rounded up to the cent), the first due now. */
    private fun plansOf(price: TokenPayment.Price): List<SplitPlan> = PARTS.map { parts ->
        val share = BigDecimal(price.value.trim()).divide(BigDecimal(parts), 2, RoundingMode.UP)
        val amount = MoneyFormatter.format(Currency.getInstance(price.currency.name), Locale.getDefault(), share.toPlainString(), false)
        SplitPlan("split_$parts", "$parts × $amount", List(parts) { if (it == 0) PlanStatus.COMING else PlanStatus.EXPECTED })
    }

    private companion object {
        val PARTS = listOf(2, 4)
    }
}

/** Opens card binding (the carousel's add-card tile). */
class AddCardAction(private val presenter: DefaultSplitPresenter, unused: Any?) : suspend (StoreScope) -> Unit {
    override suspend fun invoke(scope: StoreScope) = NavigationUtils.navigate(presenter.navigator, R.id.add_card_graph)
}

/** A click on the split offer [splitId]: that plan is chosen and paying in parts is switched on. */
class SplitClickAction(private val presenter: DefaultSplitPresenter, private val splitId: String, unused: Any?) :
    suspend (StoreScope) -> Unit {
    override suspend fun invoke(scope: StoreScope) =
        presenter.reduce { (it as SplitState).copy(selectedPlanId = splitId, enabled = true) }
}

/** The split switch was turned to [enabled]. */
class EnableAction(private val enabled: Boolean, private val presenter: DefaultSplitPresenter, unused: Any?) :
    suspend (StoreScope) -> Unit {
    override suspend fun invoke(scope: StoreScope) = presenter.reduce { (it as SplitState).copy(enabled = enabled) }
}

/** Another plan was picked in the split view. */
class PlanChangeAction(private val presenter: DefaultSplitPresenter, private val planChange: PlanChange, unused: Any?) :
    suspend (StoreScope) -> Unit {
    override suspend fun invoke(scope: StoreScope) =
        presenter.reduce { (it as SplitState).copy(selectedPlanId = planChange.planId) }
}

/** A carousel item was clicked: a card becomes the card to pay with; the plus card holds no card to pick. */
class SplitEventAction(private val presenter: DefaultSplitPresenter, private val event: SplitEvent, unused: Any?) :
    suspend (StoreScope) -> Unit {
    override suspend fun invoke(scope: StoreScope) {
        val card = event.item as? CardItem ?: return
        presenter.updateCardId(CardId(card.card.id))
    }
}
