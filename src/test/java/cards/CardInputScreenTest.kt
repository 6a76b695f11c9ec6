/*
 * Robolectric tests of the card input screen, opened straight through its view model, with an
 * order summary above the card form. The first checks the default summary, replaces it through a
 * navigation argument and binds an Amex card. The second follows the summary, the agreement link
 * and the avatar to their destinations, and checks that only an approved sign-in changes the user.
 */
package cards

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import calvalix.LegalLink
import io.fitbase.jfoursevenfoursevennine.R
import oauth.OAuthToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pay.cardinput.CardInputViewModel
import signin.SignInStandIn
import testing.Screens
import xm.AuthorizedUser

@RunWith(RobolectricTestRunner::class)
class CardInputScreenTest {
    /**
     * The summary view's text as a dump, searched below for the merchant and the sum.
     */
    private fun CardFlow.summary() = Screens.dump(view(R.id.ypay_summary_view))

    /**
     * Builds the card input view model from the component's factory and asks it to open the
     * screen, then waits until the summary shows the merchant name.
     */
    private fun CardFlow.openCardInput() {
        (component.cardComponent().factory().cardInputFactory.instance.create() as CardInputViewModel).openCardInput()
        Screens.pump { shown(R.id.ypay_summary_view) && "Demo Shop" in summary() }
    }

    @Test
    fun openCardInputShowsTheOrderSummaryAndASummaryArgumentReplacesItThenTheCardIsBound() = CardFlow().use { flow ->
        flow.openCardInput()
        // In the dump the currency code and the sum run together, so 450.00 RUB reads as RUB450.
        assertTrue(flow.summary(), "RUB450" in flow.summary())
        // A lambda, so the bottom bar's third child is looked up again on each use rather than
        // kept.
        val mainButton = { flow.view<ViewGroup>(R.id.ypay_bottom_bar).getChildAt(2) }
        assertEquals(listOf("4012888888881881", "0631", "402"), flow.typeKeys("4012888888881881", "0631", "402"))
        assertTrue(mainButton().isEnabled)

        // Back leaves the card form on screen without the summary.
        flow.activity.onBackPressedDispatcher.onBackPressed()
        Screens.pump { flow.shown(R.id.ypay_card_number_input) && !flow.shown(R.id.ypay_summary_view) }
        val summary = """{"merchantName":"Other Shop","orderSum":"99.90","currencyCode":"RUB","countProducts":2}"""
        // Navigating to the return-variant destination with a summary JSON argument brings the
        // summary back, now for the other shop.
        flow.component.navigationManager.navigateLocal(R.id.ypay_cardinputreturnvariantfragment, bundleOf("summary" to summary), null)
        Screens.pump { flow.shown(R.id.ypay_summary_view) && "Other Shop" in flow.summary() }

        assertEquals(listOf("378282246310005", "0631", "4021"), flow.typeKeys("378282246310005", "0631", "4021"))
        assertTrue(mainButton().isEnabled)
        mainButton().performClick()
        flow.answer3ds(confirm = true)
        // The Amex card ends in 0005, so its tile reads two dots and 0005.
        Screens.pump { "•• 0005" in flow.carouselCards() }
    }

    @Test
    fun summaryAgreementAndAvatarOpenTheCartTheLegalPageAndTheChangeOfUser() = CardFlow().use { flow ->
        val host = flow.activity.supportFragmentManager.findFragmentById(R.id.ypay_container) as NavHostFragment
        val nav = host.navController
        val facade = flow.component.authFacade
        facade.signIn(OAuthToken("first-user"))
        flow.openCardInput()
        // Clicks a view and waits until the navigation controller's current destination is the
        // expected one.
        fun click(view: View, lands: Int) {
            view.performClick()
            Screens.pump { nav.currentDestination?.id == lands }
        }
        fun back() {
            flow.activity.onBackPressedDispatcher.onBackPressed()
            Screens.pump { flow.shown(R.id.ypay_summary_view) }
        }

        click(flow.view(R.id.ypay_summary_view), R.id.ypay_cart_fragment)
        back()
        // The bottom bar's second child is the agreement link; it opens the legal page, whose web
        // view loads the terms-of-use address.
        click(flow.view<ViewGroup>(R.id.ypay_bottom_bar).getChildAt(1), R.id.ypay_legal_page_fragment)
        assertEquals(LegalLink.TERMS_OF_USE.url, shadowOf(host.childFragmentManager.primaryNavigationFragment!!.view as WebView).lastLoadedUrl)
        back()

        click(flow.view(R.id.ypay_avatar_handler), R.id.ypay_auth_fragment)
        flow.view<View>(R.id.ypay_auth_button).performClick()
        // A rejected sign-in returns to the summary and keeps the first user's token.
        SignInStandIn.signIn(flow.activity, approve = false)
        Screens.pump { flow.shown(R.id.ypay_summary_view) }
        assertEquals(OAuthToken("first-user"), (facade.currentState().value as AuthorizedUser).token)

        click(flow.view(R.id.ypay_avatar_handler), R.id.ypay_auth_fragment)
        flow.view<View>(R.id.ypay_auth_button).performClick()
        // An approved sign-in switches the user and sends the flow back to the payment screen.
        SignInStandIn.signIn(flow.activity)
        Screens.pump { nav.currentDestination?.id == R.id.ypay_payment_fragment && flow.shown(R.id.payment_button) }
        assertNotEquals(OAuthToken("first-user"), (facade.currentState().value as AuthorizedUser).token)
        // Each of the two avatar sign-ins counts as one user change attempt, whether it was
        // approved or not.
        assertEquals(2, flow.events.count { it == "user_change_attempt" })
    }
}
