/*
 * Robolectric tests of the sign-in part of a payment token flow, run against BackendStub, which is
 * started before and stopped after each test. startSignedOut launches the token activity from its
 * contract intent and waits until the sign-in button shows. Two tests go on from there, signing in
 * or cancelling through SignInStandIn and reading the auth facade's states. The other tests check
 * which login screen the login activity starts for what is installed, and how the scope list read
 * from resources is cleaned.
 */
package auth

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import ap.TokenComponent
import auth.login.LoginActivity
import authoptions.AuthOptions
import authoptions.LoginOptions
import authsetup.AuthScreenSetup
import backend.BackendState
import backend.BackendStub
import com.yandex.authsdk.internal.BrowserLoginActivity
import com.yandex.authsdk.internal.WebViewLoginActivity
import com.yandex.pay.token.presentation.main.YPayTokenActivity
import contract.AuthContract
import di.CoreDependencies
import di.PaymentDependencies
import di.TokenDependencies
import gh.NfcExperiment
import io.fitbase.jfoursevenfoursevennine.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import lp.LaunchConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.token.HiddenConfig
import payment.token.TokenConfig
import payment.token.TokenData
import payment.token.YPayContractParams
import payment.token.YPaySession
import payment.token.YPayTokenContract
import signin.SignInStandIn
import testing.Screens
import xm.AuthorizedUser

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStub()

    @Before fun setUp() { backend.start() }

    @After fun tearDown() { backend.stop() }

    /** A start without a token, up to the sign-in screen. */
    private fun startSignedOut(): YPayTokenActivity {
        val hidden = HiddenConfig(null, "session-1", "https://shop.example", 1, NfcExperiment.Disabled)
        val params = YPayContractParams(YPaySession(LaunchConfig("key-1", TokenConfig("merchant-1", "Shop"), hidden)), TokenData("order-1", "450.00", "RUB"))
        // The contract builds the launch intent from the params, and the pump returns once the
        // sign-in button is shown.
        val activity = Robolectric.buildActivity(YPayTokenActivity::class.java, YPayTokenContract().createIntent(app, params)).setup().get()
        Screens.pump { activity.findViewById<View>(R.id.ypay_auth_button)?.isShown == true }
        return activity
    }

    /**
     * Reaches the auth facade through the activity's token component.
     */
    private val Activity.facade get() = ((this as YPayTokenActivity).getComponent() as TokenComponent).authFacade

    @Test
    fun signedOutStartSignsInThroughTheStandInGoesOnAndA403SignsOut() {
        val activity = startSignedOut()
        assertEquals("Access asked for: login:info, login:email, login:avatar", activity.findViewById<TextView>(R.id.ypay_auth_scopes)!!.text.toString())
        // CopyOnWriteArrayList lets states be added from whatever thread emits them while the test
        // reads the list. Dispatchers.Unconfined starts collecting at once in the current thread,
        // so the state present before the click is recorded first.
        val seen = CopyOnWriteArrayList<AuthState>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        activity.facade.sessionFlow().onEach { seen += it }.launchIn(collector)

        activity.findViewById<View>(R.id.ypay_auth_button)!!.performClick()
        SignInStandIn.signIn(activity)
        // Waits for the payment button to become enabled before reading the signed-in user.
        Screens.pump { activity.findViewById<View>(R.id.payment_button)?.isEnabled == true }
        val user = activity.facade.currentState().value as AuthorizedUser

        // Revoking the user's token in the backend state makes the following details fetch fail.
        // runCatching keeps that failure from ending the test, so only the state change is
        // checked.
        BackendState.revokedTokens += user.token.value
        runBlocking { runCatching { (activity.getComponent() as TokenComponent).paymentDependencies.userDetailsRepository.fetch() } }
        // Exactly three states were seen, in order: the first marker, the signed-in user, then the
        // second marker after the failed fetch.
        assertEquals(listOf(AuthStateMarker.first, user, AuthStateMarker.second), seen)
        collector.cancel()
    }

    @Test
    fun cancelledLoginStaysSignedOutOnTheSignInScreen() {
        val activity = startSignedOut()
        activity.findViewById<View>(R.id.ypay_auth_button)!!.performClick()
        SignInStandIn.signIn(activity, approve = false)
        // Running queued main-thread work lets the refusal settle before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.ypay_auth_button)!!.isShown)
        assertEquals(AuthStateMarker.first, activity.facade.currentState().value)
    }

    @Test
    fun loginRunsTheSignInAppElseTheBrowserElseTheWebView() {
        // The scopes, uid 7, login hint ann and force-confirm true, as the sign-in app's extras
        // show below.
        val options = LoginOptions(arrayListOf("login:info", "login:email"), 7L, "ann", true)
        val authOptions = AuthOptions(app.getString(R.string.ypay_auth_client_id), null)
        val request = AuthContract(AuthScreenSetup(app)).createIntent(app, options)
        // Builds a new LoginActivity on each call, so each call sees the packages installed so
        // far. It returns the intent started for result and checks its request code of 312.
        fun started() = shadowOf(Robolectric.buildActivity(LoginActivity::class.java, request).setup().get()).nextStartedActivityForResult
            .also { assertEquals(312, it.requestCode) }.intent
        // Keys the extras by the part after the last dot, so the assertions need no package
        // prefix.
        fun Intent.extrasByName() = extras!!.let { b -> b.keySet().associate { it.substringAfterLast('.') to b.get(it) } }
        // Registers an activity in pkg that the package manager returns for intent.
        fun installed(intent: Intent, pkg: String) = shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = ApplicationInfo().apply { packageName = pkg } }
        })

        // With nothing installed, the web view screen is used.
        val webView = started()
        assertEquals(WebViewLoginActivity::class.java.name, webView.component!!.className)
        assertEquals(mapOf("EXTRA_OPTIONS" to authOptions, "EXTRA_LOGIN_OPTIONS" to options), webView.extrasByName())

        // An app that handles https views makes the browser screen the choice, and that app's
        // package is passed on.
        installed(Intent(Intent.ACTION_VIEW, Uri.parse("https://")), "browser.app")
        val browser = started()
        assertEquals(BrowserLoginActivity::class.java.name, browser.component!!.className)
        assertEquals(mapOf("EXTRA_BROWSER_PACKAGE_NAME" to "browser.app", "EXTRA_OPTIONS" to authOptions, "EXTRA_LOGIN_OPTIONS" to options), browser.extrasByName())

        // Once an app answers ACTION_SIGN_IN it is chosen, even though the browser is still
        // installed.
        installed(Intent(LoginActivity.ACTION_SIGN_IN), "signin.app")
        val signInApp = started()
        assertEquals("signin.app", signInApp.component!!.packageName)
        // No OAuth host given: the sign-in app is told to use its testing environment.
        assertEquals(
            mapOf("SCOPES" to options.scopes, "CLIENT_ID" to authOptions.clientId, "UID_VALUE" to 7L, "LOGIN_HINT" to "ann", "USE_TESTING_ENV" to true, "FORCE_CONFIRM" to true),
            signInApp.extrasByName(),
        )
    }

    @Test
    fun scopesFromTheResourceAreDeDuplicatedInOrder() {
        // The resources return the same five-item list, repeats included, for every array id.
        val context = object : ContextWrapper(app) {
            override fun getResources() = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                override fun getStringArray(id: Int) = arrayOf("login:info", "login:email", "login:info", "login:avatar", "login:email")
            }
        }
        val core = CoreDependencies(context, Intent())
        val viewModel = TokenDependencies(core, PaymentDependencies(core)).authViewModelFactory().create(SavedStateHandle()) as AuthViewModel
        // Repeats are dropped in first-occurrence order, leaving info, email and avatar.
        assertEquals(listOf("login:info", "login:email", "login:avatar"), (viewModel.stateFlow.value as AuthUiState).authScopes.toList())
    }
}
