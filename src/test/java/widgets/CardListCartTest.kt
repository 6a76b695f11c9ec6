/*
 * Drives the payment activity under Robolectric against a local backend stub, through the card
 * list, the payment screen's carousel and split switch, and the cart. Each test calls launch
 * first, which builds the activity from a contract intent and pumps until the payment button is
 * shown and enabled. The helpers then click a view and pump until a view of the next screen
 * appears. The stub is started with each test instance and stopped after each test, and
 * BackendState is read or set to check what the screens send and show.
 */
package widgets

import android.view.*
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.*
import cartmodel.CartState
import com.facebook.shimmer.ShimmerFrameLayout
import com.yandex.pay.base.presentation.features.cart.impl.presentation.CartFragment
import com.yandex.pay.token.presentation.main.YPayTokenActivity
import gh.NfcExperiment
import io.fitbase.jfoursevenfoursevennine.R
import lp.LaunchConfig
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import payment.token.*
import testing.Screens

@RunWith(RobolectricTestRunner::class)
class CardListCartTest {
    private val backend = BackendStub().start()
    private lateinit var activity: YPayTokenActivity

    @After
    fun stop() = backend.stop()

    /**
     * The order is 450.00 RUB with the NFC experiment disabled. Pumping until the payment button
     * is both shown and enabled means the clicks that follow land on a ready screen.
     */
    private fun launch() {
        val hidden = HiddenConfig("merchant-oauth-token", "session-1", "https://shop.example", 1, NfcExperiment.Disabled)
        val session = YPaySession(LaunchConfig("session-key-1", TokenConfig("merchant-1", "Demo Shop"), hidden))
        val params = YPayContractParams(session, TokenData("order-1", "450.00", "RUB"))
        val intent = YPayTokenContract().createIntent(RuntimeEnvironment.getApplication(), params)
        activity = Robolectric.buildActivity(YPayTokenActivity::class.java, intent).setup().get()
        Screens.pump { shown(R.id.payment_button) && activity.findViewById<View>(R.id.payment_button)!!.isEnabled }
    }

    /**
     * A view that is not in the hierarchy counts as not shown instead of throwing, so pump can
     * poll for screens that are not built yet.
     */
    private fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true

    /**
     * The !! fails the test if the clicked view is missing; pumping then waits until the next
     * screen's view is shown.
     */
    private fun click(id: Int, next: Int) {
        activity.findViewById<View>(id)!!.performClick()
        Screens.pump { shown(next) }
    }

    /**
     * Searches the dump of the whole decor view, not just one fragment's root.
     */
    private fun expect(vararg lines: String) = activity.window.decorView.expect(*lines)

    /**
     * Gives, in row order, whether each radio icon in the recycler shows the checked drawable.
     */
    private fun radios() = activity.findViewById<View>(R.id.recycler)!!.checks(R.id.radio_icon)

    /**
     * Counts only attached children, which are the rows laid out on screen, not the adapter's
     * items.
     */
    private fun rows() = activity.findViewById<RecyclerView>(R.id.recycler)!!.let { list -> List(list.childCount) { list.getChildAt(it) } }

    /**
     * The nav host in the SDK container; its navController tells which destination the flow has
     * reached.
     */
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.ypay_container) as NavHostFragment

    @Test
    fun cardListShowsTheBackendsCardsSelectsOneAndAddsCards() {
        launch()
        click(R.id.ypay_payment_card, R.id.bottom_bar)
        // Three rows: the two backend cards and the Add card row.
        Screens.pump { rows().size == 3 }
        expect("card_number '•••• 1111'", "card_description 'Test Bank'", "card_number '•••• 0004'", "'Add card'", "'Select card'")
        // The first card starts selected; selecting the second moves the check once the looper
        // runs.
        assertEquals(listOf(true, false), radios())
        rows()[1].performClick()
        idle()
        assertEquals(listOf(false, true), radios())
        // The bottom bar's first child confirms the choice. The payment card then shows 0004, and
        // the backend has stored card-2 as the default.
        activity.findViewById<ViewGroup>(R.id.bottom_bar)!!.getChildAt(0).performClick()
        Screens.pump { shown(R.id.payment_button) && "0004" in activity.findViewById<TextView>(R.id.ypay_payment_card)!!.text }
        assertEquals("card-2", BackendState.settings["defaultCardId"])

        click(R.id.ypay_payment_card, R.id.bottom_bar)
        Screens.pump { rows().size == 3 }
        // The third row is Add card, and it must navigate into the add-card graph, which is
        // checked through the parent of the current destination.
        rows()[2].performClick()
        Screens.pump { host.navController.currentDestination?.parent?.id == R.id.add_card_graph }
    }

    @Test
    fun paymentScreensCarouselAndSplitActThroughTheSplitPresenter() {
        launch()
        val carousel = activity.findViewById<RecyclerView>(R.id.ypay_carousel_items)!!
        // Tapping the second carousel item's container picks the 0004 card.
        carousel.getChildAt(1).findViewById<View>(R.id.container)!!.performClick()
        Screens.pump { "0004" in activity.findViewById<TextView>(R.id.ypay_payment_card)!!.text }
        activity.findViewById<View>(R.id.ypay_split_switch)!!.performClick()
        // Turns split on and picks the second plan.
        activity.findViewById<ViewGroup>(R.id.ypay_split_plans)!!.getChildAt(1).performClick()
        // The progress shows the chosen plan's four payments (beside its Flow helper).
        Screens.pump { activity.findViewById<ViewGroup>(R.id.ypay_split_progress)!!.childCount == 5 }
        assertTrue(activity.findViewById<android.widget.CompoundButton>(R.id.ypay_split_switch)!!.isChecked)
        // The carousel's last child opens the add-card flow, just as the Add card row does in the
        // list.
        carousel.getChildAt(carousel.childCount - 1).performClick()
        Screens.pump { host.navController.currentDestination?.parent?.id == R.id.add_card_graph }
    }

    @Test
    fun cartShowsPlaceholdersThenEachItemKindAndTotal() {
        launch()
        // Set after launch but before the merchant row is clicked, so the cart screen loads this
        // cart: 300 + 200 − 50 − 20 gives the Total of RUB430.
        BackendState.cart = BackendState.cartOf(
            "Demo Shop", "RUB",
            listOf(
                BackendState.item("product", "300.00", "Coffee beans", "2"), BackendState.item("shipping", "200.00"),
                BackendState.item("discount", "-50.00"), BackendState.item("gift", "-20.00"),
            ),
        )
        click(R.id.ypay_payment_merchant, R.id.title)
        Screens.pump { rows().size == 4 }
        expect(
            "title 'Demo Shop'", "label_text 'Coffee beans'", "quantity_text '× 2'", "amount_text 'RUB300'",
            "label_text 'Shipping'", "amount_text 'RUB200'", "label_text 'Discount'", "amount_text '−RUB50'",
            "label_text 'Promo code'", "amount_text '−RUB20'", "label 'Total'", "value 'RUB430'",
        )
        // Only the product row shows a quantity.
        assertEquals(1, rows().count { it.visible(R.id.quantity_text) })
        (host.childFragmentManager.primaryNavigationFragment as CartFragment).renderState(CartState.Items(2))
        // Rendering Items(2) directly swaps the rows for two shimmer placeholders.
        Screens.pump { rows().size == 2 }
        assertTrue(rows().all { it is ShimmerFrameLayout })

        // main_button leaves the cart; the second round leaves through secondary_button instead,
        // and both routes must end on the payment fragment.
        click(R.id.main_button, R.id.payment_button)
        click(R.id.ypay_payment_merchant, R.id.secondary_button)
        click(R.id.secondary_button, R.id.payment_button)
        assertEquals(R.id.ypay_payment_fragment, host.navController.currentDestination?.id)
    }
}
