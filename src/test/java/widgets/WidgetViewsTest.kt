/*
 * Renders the SDK's row bindings, plus cards, payment snippet, summary, avatar, badge, switch and
 * split views in a host activity, and checks their texts, visibility, drawables, colours and click
 * callbacks. Rows are built by row(), which wraps an inflater in a ScreenBinding for one item
 * class whose bind step gets a BindingUpdater with a given step. These bindings feed
 * PaymentsAdapter or ScreenGroup, shown in a RecyclerView. Click callbacks append to the clicks
 * list, which the tests then compare against the order of their taps.
 */
package widgets

import adapters.PaymentsAdapter
import android.R.attr.state_checked
import android.R.attr.state_enabled
import android.content.ClipboardManager
import android.graphics.LinearGradient
import android.graphics.drawable.*
import android.view.*
import android.widget.*
import androidx.constraintlayout.helper.widget.Flow
import androidx.recyclerview.widget.*
import app.pay.ui.BindingLambda
import app.payment.ui.*
import avatar.AvatarState
import backend.BackendStub
import bindings.*
import cardmodels.*
import cashback.*
import com.yandex.pay.base.presentation.views.payment.*
import com.yandex.pay.core.widgets.*
import com.yandex.pay.core.widgets.plus.card.*
import com.yandex.pay.feature.splitview.*
import currency.CurrencyCode
import io.fitbase.jfoursevenfoursevennine.R
import jo.PlanChange
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pay.ui.PaymentSplitInflater
import payment.token.CardNetwork
import paymenterror.CopyCodeHolder
import pluscard.*
import plusitems.PlusCardItem
import plusstatus.*
import po.PlanStatus
import rows.*
import screenbinding.ScreenBinding
import screens.ScreenGroup
import summaryitem.SummaryItemStateView
import testing.Screens

/**
 * A large screen gives room for all rows to be laid out, since a RecyclerView has children only
 * for rows on screen, so getChildAt can reach each one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2000dp")
class WidgetViewsTest : ViewHost() {
    /**
     * Collects each callback's argument in tap order; the assertions compare the whole list at
     * once.
     */
    private val clicks = mutableListOf<Any?>()
    /**
     * visa starts CHECKED and mir NOT_CHECKED; both serve as row items and as the expected click
     * payloads.
     */
    private val visa = CardItem(CardDetails("card-1", "1111", "Test Bank", CardNetwork.VISA, null), CardState.CHECKED)
    private val mir = CardItem(CardDetails("card-2", "0004", "Second Bank", CardNetwork.MIR, null), CardState.NOT_CHECKED)

    /**
     * The match lambda accepts items that are instances of kind; the bind lambda hands the holder
     * a BindingUpdater carrying step.
     */
    private fun row(kind: Class<*>, step: Int, inflate: (LayoutInflater, ViewGroup) -> Any?) =
        ScreenBinding(inflate, { kind.isInstance(it) }, { it.bind(BindingUpdater(it, step)) }, { LayoutInflater.from(it.context) })

    /**
     * show also runs the looper, so the rows exist when this returns.
     */
    private fun list(adapter: RecyclerView.Adapter<*>) =
        RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter; show(this) }

    @Test
    fun paymentRowsRenderAndHandTheirClicksOn() {
        // The same inflater types serve two rows each and are told apart by their first argument.
        val adapter = PaymentsAdapter(
            arrayOf(
                row(CardHolder::class.java, 6, CardRadioBinding::inflate),
                row(CarouselRow::class.java, 7, PaymentSplitInflater(0, { clicks += "plus" }, { clicks += it }, { clicks += "new" })),
                row(PaymentMethodsRow::class.java, 8, BindingLambda(1) { clicks += it }),
                row(PlusRow::class.java, 9, BindingLambda(2) { clicks += "big plus" }),
                row(SplitRow::class.java, 10, PaymentSplitInflater(1, { clicks += it }, { clicks += it }, { clicks += "info" })),
            ),
            ItemComparator(2),
        )
        // p2 has one paid and one expected payment, while p4 has four expected.
        val plans = listOf(SplitPlan("p2", "2 × 225", listOf(PlanStatus.PAID, PlanStatus.EXPECTED)), SplitPlan("p4", "4 × 112.50", List(4) { PlanStatus.EXPECTED }))
        val open = PlusCardState(PlusCardContent(null, R.drawable.ypay_ic_card_placeholder, PlusCardStatusOpen), false)
        // Six items: two card rows with visa checked, a carousel of the plus card and both cards,
        // the methods list, the big plus card in Open status, and the split row with p2 chosen.
        adapter.items = listOf(
            CardHolder(visa, true), CardHolder(mir, false), CarouselRow(PlusCardItem(PlusCardState.DEFAULT), listOf(visa, mir), true),
            PaymentMethodsRow(listOf(visa, mir)), PlusRow(PlusDetails(open)), SplitRow(plans, "p2", true),
        )
        val list = list(adapter)
        assertEquals(listOf(true, false), list.checks(R.id.radio_image))
        list.expect("card_number '•• 1111'", "card_number '•• 0004'", "ypay_action_text 'Add card'", "card_number '•••• 0004'", "'Open'", "'2 × 225'", "'4 × 112.50'")
        val carousel = list.findViewById<RecyclerView>(R.id.ypay_carousel_items)!!
        // Four carousel children: the plus card, visa, mir and the add-card item.
        assertEquals(4, carousel.childCount)

        // Each tap adds one entry to clicks. Child 2 gives mir, the small plus card gives plus,
        // child 3 gives new, and the first methods row gives visa. The big plus card gives big
        // plus, the p4 plan gives PlanChange("p4"), the switch gives false and the info icon gives
        // info.
        carousel.getChildAt(2).findViewById<View>(R.id.container)!!.performClick()
        carousel.getChildAt(0).all<SmallPlusCardView>()[0].getChildAt(0).performClick()
        carousel.getChildAt(3).performClick()
        list.findViewById<RecyclerView>(R.id.ypay_base_payment_methods)!!.getChildAt(0).performClick()
        list.all<DefaultPlusCardView>()[0].getChildAt(0).performClick()
        list.all<TextView>().first { it.text == "4 × 112.50" }.performClick()
        list.all<SwitchToggle>()[0].performClick()
        list.findViewById<View>(R.id.ypay_split_info)!!.performClick()
        assertEquals(listOf(mir, "plus", "new", visa, "big plus", PlanChange("p4"), false, "info"), clicks)

        // Replacing the items with the check moved flips the radios once the looper runs.
        adapter.items = listOf(CardHolder(visa, false), CardHolder(mir, true))
        idle()
        assertEquals(listOf(false, true), list.checks(R.id.radio_image))
    }

    @Test
    fun infoRowsBindCashbackHeaderLinkAndCopyableCode() {
        val group = ScreenGroup(
            arrayOf(
                row(PointsHolder::class.java, 3, CashbackBinding::inflate), row(String::class.java, 4, HeaderBinding::inflate),
                row(SimpleActionHolder::class.java, 5, LoyaltyBinding::inflate), row(CopyCodeHolder::class.java, 12, ErrorCodeBinding::inflate),
            )
        )
        // With 5 points and 120 of 3000 this month, the per-month text and the progress view's
        // description must both read "120 of 3000 this month".
        val progress = PointsInfo(5, R.string.ypay_open, R.string.ypay_something_wrong, PointsProgress(120, 3000, "this month"))
        group.items = listOf(PointsHolder(progress), "Header", SimpleActionHolder { clicks += "conditions" }, CopyCodeHolder("E-42") { clicks += it })
        val list = list(group)
        val cashback = list.getChildAt(0)
        assertEquals(
            listOf("5 points Open", "Something went wrong", "120 of 3000 this month", "120 of 3000 this month"),
            listOf(R.id.points_text, R.id.description_text, R.id.per_month_text).map(cashback::text) + cashback.findViewById<View>(R.id.progress_view)!!.contentDescription,
        )
        // The header row is marked as an accessibility heading, and tapping the loyalty row gives
        // conditions.
        assertTrue(list.getChildAt(1).isAccessibilityHeading)
        list.getChildAt(2).performClick()
        val code = list.getChildAt(3) as TextView
        assertTrue(code.text.startsWith("E-42"))
        // Tapping the code puts E-42 on the clipboard and passes the copy message's string id to
        // the callback.
        code.performClick()
        assertEquals("E-42", activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals(listOf("conditions", R.string.ypay_payment_result_error_copy_code), clicks)

        // A row rebound without progress hides the progress it showed before.
        group.items = listOf(PointsHolder(progress.copy(points = 1, progress = null)))
        group.notifyDataSetChanged()
        idle()
        // With 1 point the label reads "point", not "points".
        assertEquals("1 point Open", list.getChildAt(0).text(R.id.points_text))
        assertFalse(list.getChildAt(0).findViewById<View>(R.id.per_month_text)!!.isShown)
    }

    @Test
    fun plusCardsBindActiveOpenAndErrorWithTheLogoFromTheBackend() {
        // The local stub serves the logo image and is stopped once both logos have loaded.
        val backend = BackendStub().start()
        val big = DefaultPlusCardView(context, null)
        val small = SmallPlusCardView(context, null)
        show(big, small)
        // Binds the same state to both cards, with an image URL on the stub.
        fun bind(status: PlusCardStatus, selected: Boolean = false) = PlusCardState(PlusCardContent(backend.url + "images/plus.png", R.drawable.ypay_ic_card_placeholder, status), selected)
            .let { big.bind(it); small.bind(it) }
        bind(PlusCardStatusActive, true)
        val logos = listOf(R.id.ypay_card_plus_logo to big, R.id.ypay_plus_card_small_logo to small).map { (id, card) -> card.findViewById<ImageView>(id)!! }
        // The image loads asynchronously, so the test pumps until both logo ImageViews hold
        // bitmaps.
        Screens.pump { logos.all { it.drawable is BitmapDrawable } }
        backend.stop()
        // Active and selected: the radio is checked, and neither the big card's button nor the
        // small card's subtitle shows.
        assertEquals(listOf(true), big.checks(R.id.ypay_plus_card_radio_accessory_state))
        assertFalse(big.visible(R.id.ypay_plus_card_button) || small.visible(R.id.ypay_plus_card_small_container_subtitle))
        val background = { small.findViewById<View>(R.id.ypay_plus_card_small_background)!!.background.constantState }
        // A selected small card uses the selected container background; once unselected it goes
        // back to the plain one.
        assertEquals(context.getDrawable(R.drawable.ypay_box_main_container_selected)!!.constantState, background())
        bind(PlusCardStatusActive)
        assertEquals(context.getDrawable(R.drawable.ypay_box_main_container)!!.constantState, background())

        // In Open status the button replaces the radio, and both cards read Open.
        bind(PlusCardStatusOpen)
        assertTrue(big.visible(R.id.ypay_plus_card_button) && !big.visible(R.id.ypay_plus_card_radio_accessory_state))
        assertEquals("Open" to "Open", big.text(R.id.ypay_card_plus_button_text) to small.text(R.id.ypay_plus_card_small_subtitle))
        // Error status makes the button read Reload and shows the error text in the negative
        // colour on both cards.
        bind(PlusCardStatusError)
        assertEquals("Reload", big.text(R.id.ypay_card_plus_button_text))
        listOf(big.findViewById<TextView>(R.id.ypay_plus_card_subline_text)!!, small.findViewById(R.id.ypay_plus_card_small_subtitle)!!).forEach {
            assertEquals("Something went wrong" to context.getColor(R.color.ypay_text_negative), it.text.toString() to it.currentTextColor)
        }
    }

    @Test
    fun snippetAndSummaryRows() {
        val snippet = PaymentSnippetView(context, null)
        val summary = SummaryItemView(context, null)
        show(snippet, summary)
        // A snippet without state shows only its shimmer.
        assertTrue(snippet.visible(R.id.ypay_shimmer))
        assertFalse(listOf(R.id.ypay_icon, R.id.ypay_text, R.id.ypay_accessory_image, R.id.ypay_label).any(snippet::visible))

        // A filled state shows the merchant, "3 products" and the total, with the dot and arrow
        // visible and the row enabled.
        summary.state = SummaryItemStateView(1, "Demo Shop", CurrencyCode.RUB, "450.00", true, 3)
        idle()
        assertEquals(listOf("Demo Shop", "3 products", "RUB450"), listOf(R.id.ypay_title_merchant, R.id.ypay_title_count_products, R.id.ypay_total).map(summary::text))
        assertTrue(summary.visible(R.id.ypay_title_dot) && summary.visible(R.id.ypay_card_item_accessory_image) && summary.isEnabled)
        // A null merchant, false as the fifth argument and a count of 0 hide the merchant, dot and
        // arrow and disable the row.
        summary.state = SummaryItemStateView(1, null, CurrencyCode.RUB, "450.50", false, 0)
        assertFalse(listOf(R.id.ypay_title_merchant, R.id.ypay_title_dot, R.id.ypay_card_item_accessory_image).any(summary::visible) || summary.isEnabled)
        assertEquals("RUB450.50", summary.text(R.id.ypay_total))
        // DEFAULT hides the total by setting its alpha to 0.
        summary.state = SummaryItemStateView.DEFAULT
        assertEquals(0f, summary.findViewById<View>(R.id.ypay_total)!!.alpha, 0f)
    }

    @Test
    fun avatarBadgeSwitchAndSplitProgress() {
        val avatar = AvatarView(context, null)
        val badge = CashbackBadgeView(context, null)
        val toggle = SwitchToggle(context, null)
        val split = SplitView(context, null)
        show(avatar, badge, toggle, split)
        avatar.stateView = AvatarState("http://127.0.0.1:1/a.png")
        // Right after the state is set, the placeholder drawable shows.
        assertTrue(avatar.shows(R.drawable.ypay_ic_avatar_placeholder))

        badge.setText("+50")
        val badgeText = badge.findViewById<TextView>(R.id.ypay_badge_text)!!
        assertEquals("+50" to "+50", badge.getText() to badgeText.text.toString())
        // The badge text is painted with a linear gradient shader, and the badge has an elevation
        // of 10.
        assertTrue(badgeText.paint.shader is LinearGradient && badge.elevation == 10f)

        val states = listOf(intArrayOf(state_checked, state_enabled), intArrayOf(state_checked), intArrayOf(state_enabled), intArrayOf())
        // All four combinations of checked and enabled must give distinct track colours.
        assertEquals(4, states.map { toggle.trackTintList!!.getColorForState(it, 0) }.distinct().size)

        val statuses = listOf(PlanStatus.PAID, PlanStatus.COMING, PlanStatus.FAILED, PlanStatus.EXPECTED)
        // p4 is selected, so its four statuses are drawn as segments.
        split.bind(SplitRow(listOf(SplitPlan("p2", "2", statuses.take(2)), SplitPlan("p4", "4", statuses)), "p4", true))
        idle()
        // drop(1) removes the progress container itself, since tree() starts with it, and the Flow
        // helper is filtered out, leaving one segment per status.
        val segments = split.findViewById<View>(R.id.ypay_split_progress)!!.all<View>().drop(1).filter { it !is Flow }
        // Colours in status order: PAID, COMING, FAILED, EXPECTED.
        val palette = listOf(R.color.ypay_color_4_200, R.color.ypay_default_200, R.color.ypay_color_1_400, R.color.ypay_color_4_400).map(context::getColor)
        assertEquals(palette, segments.map { (it.background as ColorDrawable).color })
    }
}
