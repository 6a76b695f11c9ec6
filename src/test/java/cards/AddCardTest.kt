/*
 * Robolectric tests of the add-card form opened from the payment screen, each driving a CardFlow
 * that use closes at the end. The first types a bad card field by field and checks the single
 * error line after each fix, then binds the card through a confirmed 3-DS page. The second types
 * two cards key by key. The third declines 3-DS, then checks the feedback sheet and what its retry
 * gives back.
 */
package cards

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import backend.BackendState
import cardbinding.CardBindingViewModel
import cardbinding.Error
import cardbinding.State
import com.google.android.material.snackbar.Snackbar
import io.fitbase.jfoursevenfoursevennine.R
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Screens

@RunWith(RobolectricTestRunner::class)
class AddCardTest {
    /**
     * A getter, so the id is read on each use; it names the form's main button, which the tests
     * check for being enabled and then click.
     */
    private val button get() = R.id.ypay_main_button

    @Test
    fun typedCardIsBoundThrough3dsAndShownInTheCardList() = CardFlow().use { flow ->
        flow.openAddCard()
        flow.typeCard("4111 1111 1111 1112", "0120", "12345")
        assertEquals("Check the card number", flow.text(R.id.ypay_card_error_text_view))
        // Five CVV digits were typed but the field keeps four, while the number error still holds
        // the error line.
        assertEquals("1234", flow.text(R.id.ypay_cvn_input_text))
        assertFalse(flow.view<View>(button).isEnabled)

        // Fixing the number lets the next problem show: the line reports one field at a time, here
        // the number, then the expiry, then the CVV.
        flow.type(R.id.ypay_card_number_input, "4242 4242 4242 4242")
        assertEquals("The card has expired", flow.text(R.id.ypay_card_error_text_view))
        flow.type(R.id.ypay_expiry_date_input, "1230")
        assertEquals("Check the CVV", flow.text(R.id.ypay_card_error_text_view))
        flow.type(R.id.ypay_cvn_input_text, "123")
        // With all three fields valid the error line is made invisible rather than gone, so it
        // keeps its place in the layout.
        assertEquals(View.INVISIBLE, flow.view<View>(R.id.ypay_card_error_text_view).visibility)

        flow.view<View>(button).performClick()
        flow.answer3ds(confirm = true)
        // The bound card shows in the carousel as two dots and its last four digits.
        Screens.pump { "•• 4242" in flow.carouselCards() }
        assertTrue(BackendState.cards.any { it["last4"]!!.jsonPrimitive.content == "4242" })
        assertTrue("add_card_screen_succeeded" in flow.events)
        // The 3-DS success event must be reported exactly once for one binding.
        assertEquals(1, flow.events.count { it == "continue_add_card_screen_card_success_3ds" })
        flow.openAddCard()
        // Reopening the form after a success shows an empty number field, so the typed card is not
        // kept.
        assertEquals("", flow.text(R.id.ypay_card_number_input))
    }

    @Test
    fun visaAndAmexTypedKeyByKeyFillTheirOwnFields() = CardFlow().use { flow ->
        for (card in listOf(listOf("4012888888881881", "0631", "402"), listOf("378282246310005", "0631", "4021"))) {
            flow.openAddCard()
            assertEquals(card, flow.typeKeys(*card.toTypedArray()))
            assertTrue(flow.view<View>(button).isEnabled)
            flow.activity.onBackPressedDispatcher.onBackPressed()
            Screens.pump { flow.shown(R.id.payment_button) }
        }
    }

    @Test
    fun declined3dsShowsTheFeedbackPageAndItsSnackbarThenRetryGivesTheFormBack() = CardFlow().use { flow ->
        flow.openAddCard()
        flow.typeCard("5555555555554444", "1130", "321")
        flow.view<View>(button).performClick()
        flow.answer3ds(confirm = false)
        Screens.pump { flow.sheetView<View>(R.id.ypay_feedback_retry)?.isShown == true }
        val snackbar = flow.sheet!!.window!!.decorView.findViewById<TextView>(R.id.ypay_text)
        assertEquals("declined by the bank", snackbar?.text.toString())
        val host = flow.activity.supportFragmentManager.findFragmentById(R.id.ypay_container) as NavHostFragment
        // The view model is scoped to the add-card graph's back-stack entry, so this is the same
        // instance the graph's screens get.
        val binding = ViewModelProvider(host.navController.getBackStackEntry(R.id.add_card_graph))[CardBindingViewModel::class.java]
        assertEquals("declined by the bank", ((binding.stateFlow.value as State).feedbackState as Error).error.message)
        assertTrue("add_card_screen_failed" in flow.events)
        assertFalse("continue_add_card_screen_card_success_3ds" in flow.events)

        flow.sheetView<View>(R.id.ypay_feedback_retry)!!.performClick()
        // Retry closes the sheet, resets the binding state to default and gives back the form,
        // still holding the typed number and enabled.
        Screens.pump { flow.sheet == null }
        assertEquals(State.DEFAULT, binding.stateFlow.value)
        assertEquals("5555555555554444", flow.text(R.id.ypay_card_number_input))
        assertTrue(flow.view<EditText>(R.id.ypay_card_number_input).isEnabled)
        assertEquals(2, BackendState.cards.size)
    }
}
