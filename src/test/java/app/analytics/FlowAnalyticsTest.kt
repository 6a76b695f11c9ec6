/*
 * Runs the token payment activity against a local backend stub and checks what it reports. It
 * covers the form start, its load time, a failed payment and its result screen, and that the
 * card-terms annotation opens the terms page in a web view. It also checks that the standalone pay
 * button reports being shown and clicked.
 */
package app.analytics

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import analytics.AnalyticsStateListener
import annotations.AnnotationType
import ap.TokenComponent
import backend.BackendState
import backend.BackendStub
import button.YPayButtonOnClickListener
import calvalix.LegalLink
import com.yandex.metrica.Reporter
import com.yandex.pay.token.YPayButton
import com.yandex.pay.token.presentation.main.YPayTokenActivity
import gh.NfcExperiment
import io.fitbase.jfoursevenfoursevennine.R
import lp.LaunchConfig
import metrica.Metrica
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.token.*
import plus.AnnotationScreen
import routing.navigate
import testing.Screens

@RunWith(RobolectricTestRunner::class)
class FlowAnalyticsTest {
    /**
     * Started while the test instance is built, and JUnit builds one instance per test, so each
     * test gets its own running stub; stop() shuts it down after.
     */
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    private fun startPayment(): YPayTokenActivity {
        val app = RuntimeEnvironment.getApplication()
        // The merchant token here is the one the failure test later revokes.
        val hidden = HiddenConfig("merchant-token", "s-1", "https://shop.example", 1, NfcExperiment.Disabled)
        val params = YPayContractParams(YPaySession(LaunchConfig("k", TokenConfig("m-1", "Demo Shop"), hidden)), TokenData("o-1", "450.00", "RUB"))
        val activity = Robolectric.buildActivity(YPayTokenActivity::class.java, YPayTokenContract().createIntent(app, params)).setup().get()
        // Waits until the pay button exists and is enabled, that is, until the form is ready to
        // pay.
        Screens.pump { activity.findViewById<View>(R.id.payment_button)?.isEnabled == true }
        return activity
    }

    private val YPayTokenActivity.component get() = getComponent() as TokenComponent

    /**
     * Depth-first search that returns the first view of the type, counting the view itself.
     */
    private fun View.find(type: Class<*>): View? =
        if (type.isInstance(this)) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    @Test
    fun theFormItsLoadTimeAFailedPaymentAndItsScreenAreReported() {
        val activity = startPayment()
        // Revoking the token after the form has loaded makes the next pay request fail.
        BackendState.revokedTokens += "merchant-token"
        activity.findViewById<View>(R.id.payment_button)!!.performClick()
        Screens.pump { activity.findViewById<View>(R.id.ypay_back_to_shop_button)?.isShown == true }
        val events = activity.component.metrica.reporter.events
        // nfc_ events are filtered out and repeats collapsed, so this checks the order of first
        // occurrences; the next assert requires a single form start.
        assertEquals(
            listOf("start_payment_form", "payment_screen_start_time", "pay_failure", "payment_transaction_failure_screen_shown"),
            events.map { it.first }.filter { !it.startsWith("nfc_") }.distinct(),
        )
        assertEquals(1, events.count { it.first == "start_payment_form" })
    }

    @Test
    fun theCardTermsAnnotationOpensTheTermsOfUsePage() {
        val activity = startPayment()
        // Navigates straight to the annotation screen with the terms id, without a tap.
        activity.component.navigationManager.navigate(AnnotationScreen::class.java, AnnotationType.CARD_BINDING_TERMS.id)
        Screens.pump { activity.window.decorView.find(WebView::class.java)?.isShown == true }
        val page = activity.window.decorView.find(WebView::class.java) as WebView
        // The web view must have last loaded the terms-of-use link.
        assertEquals(LegalLink.TERMS_OF_USE.url, shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun thePayButtonReportsBeingShownAndClicked() {
        val reporter = Reporter()
        val button = YPayButton(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.YPayTheme), null)
        // The listener reports through a Metrica built on this bare reporter, whose events the
        // test reads.
        button.stateListener = AnalyticsStateListener(Metrica(reporter))
        var clicks = 0
        button.setOnClickListener(YPayButtonOnClickListener { clicks++ })
        // Puts the button in a window before the click; the shown event is expected first.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(button)
        button.performClick()
        // One click reaches the listener, and both events arrive in this order.
        assertEquals(1 to listOf("pay_button_shown", "pay_button_click"), clicks to reporter.events.map { it.first })
    }
}
