/*
 * Inflates the pay button from an attribute set at given pixel widths and checks which of its
 * parts show for each state. It also checks the plus points label, text colour, corner radius,
 * accessibility text, reported events and the click listener. All buttons report through one
 * reporter, so the events of every button in a test collect in a single ordered list. The shown
 * helper sets a state through updateStateAndReport, runs the looper and lists the visible ypay_
 * views by entry name.
 */
package widgets

import analytics.AnalyticsStateListener
import android.graphics.drawable.*
import android.view.View
import android.widget.*
import button.YPayButtonOnClickListener
import com.yandex.metrica.Reporter
import com.yandex.pay.token.YPayButton
import io.fitbase.jfoursevenfoursevennine.R
import metrica.Metrica
import model.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import payment.token.CardNetwork

@RunWith(RobolectricTestRunner::class)
class PayButtonTest : ViewHost() {
    /**
     * Shared by every button this test builds, so its events list holds the events of every
     * button, in order.
     */
    private val reporter = Reporter()
    private val card = Card(CardNetwork.VISA, "•••• 1111")

    /** A button as a merchant's layout declares it, [width] px wide (density 1: px = dp). */
    private fun button(width: Int, scheme: String = "dark"): YPayButton {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.ypay_buttonColorScheme, scheme).addAttribute(R.attr.ypay_buttonCornerRadius, "8dp").build()
        val button = YPayButton(context, attrs)
        button.stateListener = AnalyticsStateListener(Metrica(reporter))
        // Replaces the host's content, so only the newest button is attached; -2 is WRAP_CONTENT
        // for the height.
        activity.setContentView(FrameLayout(activity).apply { addView(button, FrameLayout.LayoutParams(width, -2)) })
        idle()
        return button
    }

    /** Sets [state] and gives the parts shown, with the texts of those that are text. */
    private fun YPayButton.shown(state: YPayButtonState): String {
        YPayButton.updateStateAndReport(this, state)
        idle()
        // Keeps visible views that have an id other than the content container and names them by
        // resource entry. It drops names without the ypay_ prefix and appends quoted text for
        // TextViews, giving for example logo card_number'•• 1111'.
        return tree().filter { it.id != View.NO_ID && it.id != R.id.ypay_content && it.isShown }.map { resources.getResourceEntryName(it.id) to it }
            .filter { it.first.startsWith("ypay_") }
            .joinToString(" ") { (name, view) -> name.removePrefix("ypay_") + ((view as? TextView)?.let { "'${it.text}'" } ?: "") }
    }

    private fun ready(method: PaymentMethod, plus: PlusInfo? = null) = YPayButtonState(ButtonStatus.READY, method, plus)

    @Test
    fun widthsAndStatesPickTheContent() {
        // At 120 px a ready card shows only the logo, and error and loading replace it.
        with(button(120)) {
            assertEquals("logo", shown(ready(card)))
            assertEquals("error'Unavailable'", shown(YPayButtonState(ButtonStatus.ERROR, card, null)))
            assertEquals("loader", shown(YPayButtonState(ButtonStatus.LOADING, card, null)))
        }
        // Wider buttons add text and longer card labels: two dots at 170 px, four at 300, and the
        // network name too at 400.
        with(button(170)) {
            assertEquals("text'Pay'", shown(ready(Unauthorized)))
            assertEquals("logo card_number'•• 1111'", shown(ready(card)))
            assertEquals("logo avatar", shown(ready(Authorized(null))))
        }
        with(button(230)) {
            assertEquals("text'Quick pay'", shown(ready(Unauthorized)))
            assertEquals("error'Payment unavailable'", shown(YPayButtonState(ButtonStatus.ERROR, Unauthorized, null)))
        }
        with(button(300)) { assertEquals("text'Pay' logo card_number'•••• 1111'", shown(ready(card))) }
        with(button(400)) { assertEquals("text'Pay' logo card_number'Visa •••• 1111'", shown(ready(card))) }
    }

    @Test
    fun plusPointsShowOnlyOnAReadyButtonWithPoints() {
        val button = button(300)
        // Points show only for a READY status with a positive amount; at 170 px the label drops
        // the Refund prefix.
        assertTrue(button.shown(ready(card, PlusInfo(50))).endsWith("plus_text"))
        assertEquals("Refund {icon} 50", button.text(R.id.plus_text))
        assertFalse(button.shown(ready(card, PlusInfo(0))).endsWith("plus_text"))
        assertFalse(button.shown(YPayButtonState(ButtonStatus.LOADING, card, PlusInfo(50))).endsWith("plus_text"))
        button(170).run { shown(ready(card, PlusInfo(7))); assertEquals("{icon} 7", text(R.id.plus_text)) }
    }

    @Test
    fun schemeCornersDescriptionEventsAndClicks() {
        val dark = button(300)
        dark.shown(ready(card, PlusInfo(10)))
        // The dark scheme draws white text, and 8dp becomes a radius of 8f at density 1.
        assertEquals(context.getColor(R.color.ypay_static_white), dark.findViewById<TextView>(R.id.ypay_text)!!.currentTextColor)
        assertEquals(8f, ((dark.background as RippleDrawable).getDrawable(0) as GradientDrawable).cornerRadius, 0f)
        // The description spells the card digits apart, one by one.
        assertEquals("Pay. Visa card 1 1 1 1", dark.contentDescription)
        val light = button(120, "light")
        light.shown(ready(Unauthorized))
        assertEquals("Pay", light.contentDescription)
        // Strips the pay_button_ prefix and appends the parameter values, e.g. shown[dark, large].
        val events = reporter.events.map { (name, params) -> name.removePrefix("pay_button_") + params.values }
        assertEquals(
            listOf(
                "shown[dark, large]", "personalization_finished[dark, large, card, false, true, 10]",
                // Attached before its first layout, the button still reports the default size.
                "shown[light, large]", "personalization_finished[light, min, unauthorized, false, false, no_cashback]",
            ),
            events,
        )
        // The SDK listener receives the clicked button itself, while a plain View.OnClickListener
        // is refused with IllegalStateException.
        var clicked: YPayButton? = null
        dark.setOnClickListener(YPayButtonOnClickListener { clicked = it })
        dark.performClick()
        assertSame(dark, clicked)
        assertTrue(runCatching { dark.setOnClickListener(View.OnClickListener {}) }.exceptionOrNull() is IllegalStateException)
    }
}
