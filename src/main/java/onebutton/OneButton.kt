package onebutton

import app.model.PaymentCard
import cards.GetDefaultCardUseCase
import navigation.Navigator
import nm.BaseViewModel
import store.StoreConfig
import userdetails.GetUserDetailsUseCase
import variants.VariantScreensProvider

/** State of a one-button payment screen. */
interface OneButtonState

data class OneButtonScreenState(val styles: OneButtonStyles, val layouts: OneButtonLayouts, val action: OneButtonAction)

object OneButtonStyles

object OneButtonLayouts

/** The one button before there is anything to pay: it waits for the payment details. */
object OneButtonAction

/** The one button can pay [price] with the card [details]; [type] 3 is a token payment. */
data class TokenEvent(val price: String, val details: PaymentCard?, val type: Int)

/** A screen store of the token payment with the use cases every variant needs. */
abstract class BaseTokenPaymentViewModel(
    storeConfig: StoreConfig,
    @JvmField val router: Navigator,
    initialState: OneButtonState,
    @JvmField val variantScreensProvider: VariantScreensProvider,
    @JvmField val getUserDetailsUseCase: GetUserDetailsUseCase,
    @JvmField val getDefaultCardUseCase: GetDefaultCardUseCase,
) : BaseViewModel(initialState)
