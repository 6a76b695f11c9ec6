package cards

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import io.fitbase.jfoursevenfoursevennine.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pay.cardinput.CardInputViewModel
import testing.Screens

@RunWith(RobolectricTestRunner::class)
class CardInputScreenTest {
    private fun CardFlow.summary() = Screens.dump(view(R.id.ypay_summary_view))

    @Test
    fun openCardInputShowsTheOrderSummaryAndASummaryArgumentReplacesItThenTheCardIsBound() = CardFlow().use { flow ->
        (flow.component.cardComponent().factory().cardInputFactory.instance.create() as CardInputViewModel).openCardInput()
        Screens.pump { flow.shown(R.id.ypay_summary_view) && "Demo Shop" in flow.summary() }
        assertTrue(flow.summary(), "RUB450" in flow.summary())

        flow.activity.onBackPressedDispatcher.onBackPressed()
        Screens.pump { flow.shown(R.id.ypay_card_number_input) && !flow.shown(R.id.ypay_summary_view) }
        val summary = """{"merchantName":"Other Shop","orderSum":"99.90","currencyCode":"RUB","countProducts":2}"""
        flow.component.navigationManager.navigateLocal(R.id.ypay_cardinputreturnvariantfragment, bundleOf("summary" to summary), null)
        Screens.pump { flow.shown(R.id.ypay_summary_view) && "Other Shop" in flow.summary() }

        flow.typeCard("4242424242424242", "1230", "123")
        flow.view<ViewGroup>(R.id.ypay_bottom_bar).getChildAt(2).performClick()
        flow.answer3ds(confirm = true)
        Screens.pump { "•• 4242" in flow.carouselCards() }
    }
}
