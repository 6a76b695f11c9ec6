/*
 * Runs the token payment activity end to end under Robolectric, against a BackendStub started
 * before and stopped after each test. Each flow starts from the contract's intent, waits with
 * Screens.pump for views to show and enable, and clicks them. The outcome is read through
 * contract.parseResult on the shadow's result code and intent. BackendState shows what the backend
 * received, and metrics events come from the private reporter field of the component's Metrica.
 * The navigation, split-info and network tests also reach into the component's navigation manager,
 * the view-model stores and the shadow ConnectivityManager.
 */
package tokentest

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ap.TokenComponent
import auth.AuthStateMarker
import app.pay.ui.FragmentProvider
import backend.BackendState
import backend.BackendStub
import com.yandex.metrica.Reporter
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation.SplitInfoFragment
import com.yandex.pay.token.presentation.main.YPayTokenActivity
import di.JalviLiaComponent
import di.SplitInfoComponent
import diproducers.ComponentProducer
import gh.NfcExperiment
import gp.EventViewModel
import gp.PaymentViewModel
import io.fitbase.jfoursevenfoursevennine.R
import lp.LaunchArgs
import lp.LaunchConfig
import metrica.Metrica
import oauth.OAuthToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import payment.token.Cancelled
import payment.token.Failure
import payment.token.HiddenConfig
import payment.token.PaymentSuccess
import payment.token.TokenConfig
import payment.token.TokenData
import payment.token.YPayContractParams
import payment.token.YPaySession
import payment.token.YPayTokenContract
import split.SplitInfoViewModel
import testing.Screens
import util.Checks
import ru.cloudpayments.sdk.R as SdkR

@RunWith(RobolectricTestRunner::class)
class TokenFlowTest {
    /**
     * Builds the launch intents and parses every result, so both sides use one contract.
     */
    private val contract = YPayTokenContract()
    private lateinit var backend: BackendStub
    /**
     * Carries a merchant token, so the flow starts on the splash; tests swap in copies with no
     * token or another fourth value.
     */
    private val hidden = HiddenConfig("merchant-oauth-token", "session-1", "https://shop.example", 1, NfcExperiment.Disabled)
    private val order = TokenData("order-1", "450.00", "RUB")

    @Before
    fun start() {
        backend = BackendStub().start()
    }

    @After
    fun stop() = backend.stop()

    private fun intent(config: HiddenConfig = hidden): Intent = contract.createIntent(
        RuntimeEnvironment.getApplication(),
        YPayContractParams(YPaySession(LaunchConfig("session-key-1", TokenConfig("merchant-1", "Demo Shop"), config)), order),
    )

    /**
     * before gets the activity object ahead of setup(), so a test can sign in before onCreate
     * picks the start destination.
     */
    private fun launch(config: HiddenConfig = hidden, before: (YPayTokenActivity) -> Unit = {}): ActivityController<YPayTokenActivity> =
        Robolectric.buildActivity(YPayTokenActivity::class.java, intent(config)).also { before(it.get()) }.setup()

    private val YPayTokenActivity.component get() = getComponent() as TokenComponent
    private val YPayTokenActivity.nav get() = (supportFragmentManager.findFragmentById(R.id.ypay_container) as NavHostFragment).navController
    /**
     * Reflection reads Metrica's private reporter; the result is the event names in the order
     * reported.
     */
    private val YPayTokenActivity.events: List<String>
        get() = (Metrica::class.java.getDeclaredField("reporter").apply { isAccessible = true }.get(component.metrica) as Reporter).events.map { it.first }

    private fun Activity.shown(id: Int) = findViewById<View>(id)?.isShown == true
    /**
     * Waits until the view is shown and enabled, so the click does not land on a missing or
     * disabled control.
     */
    private fun Activity.click(id: Int) {
        Screens.pump { shown(id) && findViewById<View>(id)!!.isEnabled }
        findViewById<View>(id)!!.performClick()
    }
    /**
     * Collects the text of every TextView leaf, depth first, without checking visibility.
     */
    private fun Activity.texts(view: View = window.decorView): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())
    /**
     * Waits until the activity is finishing, then parses the result code and intent its shadow
     * recorded.
     */
    private fun Activity.result(): Any? {
        Screens.pump { isFinishing }
        return contract.parseResult(shadowOf(this).resultCode, shadowOf(this).resultIntent)
    }
    /**
     * A shown and enabled payment button marks a loaded payment screen.
     */
    private fun YPayTokenActivity.awaitPayment() = Screens.pump { shown(R.id.payment_button) && findViewById<View>(R.id.payment_button)!!.isEnabled }

    @Test
    fun parseResultMapsTheFourCodes() {
        assertSame(Cancelled.INSTANCE, contract.parseResult(0, null))
        assertEquals(Failure("boom"), contract.parseResult(1, Intent().putExtra("result_key", Failure("boom"))))
        assertEquals(Failure("invalid intent parsing"), contract.parseResult(1, Intent()))
        // A null intent under code 1 is treated like an intent without the extra.
        assertEquals(Failure("invalid intent parsing"), contract.parseResult(1, null))
        // RESULT_OK (-1) is refused even when the intent holds a valid extra.
        assertEquals(Failure("invalid result code"), contract.parseResult(Activity.RESULT_OK, Intent().putExtra("result_key", Cancelled.INSTANCE)))
    }

    @Test
    fun signedInPaysThroughSplashAndPaymentAndReturnsTheToken() {
        val intent = intent()
        // The launch intent reuses an existing activity on top and clears any activities above it.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags)
        assertEquals(YPayTokenActivity::class.java.name, intent.component!!.className)
        val controller = launch()
        val activity = controller.get()
        assertEquals(LaunchArgs("session-key-1", TokenConfig("merchant-1", "Demo Shop"), hidden, order), activity.component.coreDependencies.launchArgs)
        // With a token in the hidden config, the graph starts at the splash.
        assertEquals(SdkR.id.splash_graph, activity.nav.graph.startDestination)
        activity.awaitPayment()
        // The order amount reached the backend's cart.
        assertEquals("450.00", BackendState.cart["amount"].toString().trim('"'))
        activity.click(R.id.payment_button)
        val result = activity.result() as PaymentSuccess
        assertEquals(1, shadowOf(activity).resultCode)
        assertEquals(result, shadowOf(activity).resultIntent.getParcelableExtra("result_key"))
        assertEquals("1111", result.lastFourDigits)
        assertEquals(result.paymentToken.value, BackendState.payments.single()["token"].toString().trim('"'))
        // The payment screen's start time is reported exactly once.
        assertEquals(1, activity.events.count { it == "payment_screen_start_time" })
        controller.pause().stop().destroy()
        // This event is checked only after destroy, once the lifecycle has run out.
        assertTrue("screen_orientation_times" in activity.events)
    }

    @Test
    fun startDestinationFollowsTheSignInState() {
        val signedOut = launch(HiddenConfig(null, "session-1", "https://shop.example", 1, NfcExperiment.Disabled)).get()
        // Without a token or a signed-in user, the flow starts at the account graph and waits for
        // the auth button.
        assertEquals(R.id.change_authorized_user_graph, signedOut.nav.graph.startDestination)
        Screens.pump { signedOut.shown(R.id.ypay_auth_button) }
        // No hidden token, but the auth repository holds a signed-in user: splash, then the payment screen.
        val signedIn = launch(HiddenConfig(null, "session-1", "https://shop.example", 1, NfcExperiment.Disabled)) {
            it.component.authFacade.signIn(OAuthToken("user-token"))
        }.get()
        assertEquals(SdkR.id.splash_graph, signedIn.nav.graph.startDestination)
        signedIn.awaitPayment()
        signedIn.click(R.id.ypay_payment_close)
        assertSame(Cancelled.INSTANCE, signedIn.result())
        // Closing the payment screen gives RESULT_CANCELED, which parses as Cancelled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signedIn).resultCode)
    }

    @Test
    fun failedLoadOnTheSplashEndsTheFlowWithAFailure() {
        // The token is revoked before launch, so the splash's first call with the merchant token
        // is refused.
        BackendState.revokedTokens += "merchant-oauth-token"
        val activity = launch().get()
        // The first refused call ends the session; the load fails on its own 403 or on a call no longer sent.
        assertTrue(activity.result() is Failure)
        assertSame(AuthStateMarker.second, activity.component.authFacade.currentState().value)
        // Failures also return code 1, with the Failure in the result extra.
        assertEquals(1, shadowOf(activity).resultCode)
    }

    @Test
    fun navigatorIsAttachedOnlyWhileResumedAndDetachedBatchesReplayInOrder() {
        val controller = launch()
        val activity = controller.get()
        activity.awaitPayment()
        val manager = activity.component.navigationManager
        // The navigator view is attached while resumed and dropped on pause.
        assertNotNull(manager.view)
        controller.pause()
        assertNull(manager.view)
        manager.navigateLocal(R.id.ypay_cart_graph, null, null)
        manager.navigateLocal(R.id.ypay_card_list_graph, null, null)
        manager.navigateToGraph(String::class.java, null, null, emptyMap<String, Any>())
        // The three calls made while detached leave two pending entries, and the screen does not
        // move.
        Screens.pump { manager.pendingCommands.size == 2 }
        assertEquals(R.id.ypay_payment_fragment, activity.nav.currentDestination!!.id)
        controller.resume()
        assertNotNull(manager.view)
        assertTrue(manager.pendingCommands.isEmpty())
        // Resuming drains the queue in order: the card list ends on top with the cart below it.
        assertEquals(R.id.ypay_card_list_graph, activity.nav.currentDestination!!.parent!!.id)
        assertEquals(R.id.ypay_cart_graph, activity.nav.previousBackStackEntry!!.destination.parent!!.id)
        // backTo pops down to the payment fragment.
        manager.backTo(R.id.ypay_payment_fragment)
        Screens.pump { activity.nav.currentDestination!!.id == R.id.ypay_payment_fragment }
        // Back at the root: nothing to pop, the flow ends as cancelled.
        activity.onBackPressed()
        assertSame(Cancelled.INSTANCE, activity.result())
    }

    @Test
    fun oneButtonPaysWithTheLoadedCard() {
        // With 2 as the fourth config value, the test finds ypay_one_button and pays with a single
        // click.
        val activity = launch(HiddenConfig("merchant-oauth-token", "session-1", "https://shop.example", 2, NfcExperiment.Disabled)).get()
        activity.click(R.id.ypay_one_button)
        assertTrue("450.00" in activity.texts())
        assertEquals("1111", (activity.result() as PaymentSuccess).lastFourDigits)
        // Exactly one payment reaches the backend.
        assertEquals(1, BackendState.payments.size)
    }

    @Test
    fun failedCheckoutShowsTheErrorScreenThenBackGoesBackAndCloseCancels() {
        val activity = launch().get()
        activity.awaitPayment()
        // With the backend's card list emptied, checkout fails and the error screen shows HTTP
        // 404.
        BackendState.cards.clear()
        activity.click(R.id.payment_button)
        // The error screen and its single list row appear before the snackbar, which is waited for
        // on its own.
        Screens.pump { activity.shown(R.id.ypay_back_to_shop_button) && activity.findViewById<RecyclerView>(R.id.recycler)!!.childCount == 1 }
        val texts = activity.texts()
        assertTrue(activity.getString(R.string.ypay_payment_error_title) in texts)
        assertTrue(texts.any { "HTTP 404" in it })
        Screens.pump { activity.getString(R.string.ypay_payment_error_snackbar) in activity.texts() }
        assertTrue("pay_failure" in activity.events)
        activity.onBackPressed()
        // After back returns to the payment screen, a second attempt leads to a screen whose close
        // button cancels the flow; no payment was recorded.
        activity.click(R.id.payment_button)
        activity.click(R.id.ypay_close)
        assertSame(Cancelled.INSTANCE, activity.result())
        assertTrue(BackendState.payments.isEmpty())
    }

    @Test
    fun splitInfoViewModelIsBuiltFromTheComponentAndScopedToItsGraph() {
        val activity = launch().get()
        activity.awaitPayment()
        activity.click(R.id.ypay_split_info)
        Screens.pump { activity.shown(R.id.ypay_split_info_more) }
        // The split-info screen is the primary navigation fragment inside the nav host's child
        // manager.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.ypay_container)!!.childFragmentManager.primaryNavigationFragment as SplitInfoFragment
        val entry = activity.nav.getBackStackEntry(R.id.ypay_split_info_graph)
        val model = fragment.viewModelDelegate.value
        // This factory throws, so get() succeeds only when the graph entry's store already holds
        // the model.
        val kept = ViewModelProvider(entry, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = error("not kept by the graph entry")
        }).get(SplitInfoViewModel::class.java)
        assertSame(model, kept)
        // The model routes through the component's navigation manager.
        assertSame(activity.component.navigationManager, kept.router)
        // Two lazies on one owner keep their own values.
        assertTrue(Checks.lazyComponent(entry, ComponentProducer(fragment, 10)).value is SplitInfoComponent)
        assertTrue(Checks.lazyComponent(entry, ComponentProducer(fragment, 17)).value is JalviLiaComponent)
        // FragmentProvider ids 12 and 14 return factories for the payment and event view models.
        val payment = FragmentProvider(fragment, 12)() as ViewModelProvider.Factory
        val events = FragmentProvider(fragment, 14)() as ViewModelProvider.Factory
        assertTrue(ViewModelProvider(fragment, payment).get(PaymentViewModel::class.java) is PaymentViewModel)
        assertTrue(ViewModelProvider(fragment, events).get(EventViewModel::class.java) is EventViewModel)

        activity.click(R.id.ypay_split_info_back)
        activity.awaitPayment()
        activity.click(R.id.ypay_split_info)
        // Opening split info again and choosing "more" leads to the web page fragment, with its
        // url argument set.
        activity.click(R.id.ypay_split_info_more)
        Screens.pump { activity.nav.currentDestination!!.id == R.id.ypay_web_page_fragment }
        assertEquals("https://pay-later.example", activity.nav.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun networkSnackbarShowsWhileTheNetworkIsLost() {
        val activity = launch().get()
        // The shadow exposes the callbacks the activity registered, so loss and return can be fed
        // to all of them.
        val manager = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        val text = activity.getString(R.string.ypay_network_lost)
        manager.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        Screens.pump { text in activity.texts() }
        manager.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        Screens.pump {
            // Each poll advances the main looper's clock by one second, so delayed work such as
            // hiding the snackbar can run. texts() ignores visibility, so the text must actually
            // leave the view tree.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            text !in activity.texts()
        }
    }
}
