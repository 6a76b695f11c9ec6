package pay.cardinput2

import agreement.AgreementInfo
import android.graphics.drawable.Drawable
import cardbinding.CardBindingState
import cardinput.CardInputViewState
import summaryview.SummaryViewState

/** The card input screen: the card form and the order summary above it. */
data class CardInputState(override val cardInput: CardInputViewState, val summary: SummaryBlock) : CardBindingState

sealed class SummaryBlock

object EmptySummaryBlock : SummaryBlock()

data class LoadedSummaryBlock(val avatar: Drawable?, val summary: SummaryViewState, val agreementInfo: AgreementInfo) : SummaryBlock()
