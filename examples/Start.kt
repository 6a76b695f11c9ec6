// The start command: a merchant app's part of a payment, run under Robolectric against the backend
// stand-in. `mvn -B test -Dtest=Start -Dstart=signed-in` (or signed-out) prints each screen the
// activity shows, writes it to target/screens/*.png and prints the PaymentResult at the end.
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import button.YPayButtonOnClickListener
import com.yandex.pay.token.YPayButton
import model.ButtonStatus
import model.Unauthorized
import model.YPayButtonState
import backend.BackendStub
import com.yandex.pay.token.presentation.main.YPayTokenActivity
import gh.NfcExperiment
import io.fitbase.jfoursevenfoursevennine.R
import lp.LaunchConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import payment.token.HiddenConfig
import payment.token.TokenConfig
import payment.token.TokenData
import payment.token.YPayContractParams
import payment.token.YPaySession
import payment.token.YPayTokenContract
import signin.SignInStandIn
import testing.Screens
import java.io.File

/**
 * The NATIVE graphics mode makes Robolectric really draw views, so the PNGs written by show hold
 * the rendered screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    /**
     * Counts the screens shown so far and numbers both the printed headers and the PNG names, so
     * the files sort in the order the screens appeared.
     */
    private var shown = 0

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        // The pre-increment numbers the first screen 1, so the merchant screen is always screen 1.
        println("== screen ${++shown}: $name\n" + Screens.dump(root))
        // %02d pads the number with a zero: screen 1 named merchant is written to 01-merchant.png.
        Screens.png(root, File("target/screens/%02d-%s.png".format(shown, name)))
    }

    /**
     * Gives false when the view is missing instead of throwing, and true only when isShown holds,
     * meaning the view and all its ancestors are visible.
     */
    private fun Activity.has(id: Int) = findViewById<View>(id)?.isShown == true

    @Test
    fun start() {
        // Any other value, or no property at all, runs the signed-in path.
        val signedIn = System.getProperty("start", "signed-in") != "signed-out"
        val backend = BackendStub().start()
        // The merchant app's part: a session, the contract's intent, the activity, the result.
        val oAuthToken = if (signedIn) "merchant-oauth-token" else null
        // The signed-out run passes a null OAuth token here and later waits for the sign-in
        // button.
        val hiddenConfig = HiddenConfig(oAuthToken, "session-1", "https://shop.example", 1, NfcExperiment.Disabled)
        val session = YPaySession(LaunchConfig("session-key-1", TokenConfig("merchant-1", "Demo Shop"), hiddenConfig))
        val contract = YPayTokenContract()
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), YPayContractParams(session, TokenData("order-1", "450.00", "RUB")))
        // The merchant's screen: its pay button starts the payment.
        val shop = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The themed wrapper gives the button the attributes of R.style.YPayTheme, which the plain
        // shop activity does not have.
        val button = YPayButton(ContextThemeWrapper(shop, R.style.YPayTheme), null)
        shop.setContentView(button, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        YPayButton.updateState(button, YPayButtonState(ButtonStatus.READY, Unauthorized, null))
        // The merchant screen is captured only once the button's text view is visible.
        Screens.pump { shop.has(R.id.ypay_text) }
        show(shop, "merchant")
        // This is assigned only inside the click listener, so reading it before performClick would
        // throw.
        lateinit var activity: YPayTokenActivity
        // The listener builds the token activity directly from the contract's intent instead of
        // starting it through the system.
        button.setOnClickListener(YPayButtonOnClickListener { activity = Robolectric.buildActivity(YPayTokenActivity::class.java, intent).setup().get() })
        button.performClick()

        if (!signedIn) {
            Screens.pump { activity.has(R.id.ypay_auth_button) }
            show(activity, "sign-in")
            activity.findViewById<View>(R.id.ypay_auth_button)!!.performClick()
            SignInStandIn.signIn(activity)
        }
        // This waits until the payment button is enabled, not merely present, so the screenshot
        // and later clicks see a usable button.
        Screens.pump { activity.findViewById<View>(R.id.payment_button)?.isEnabled == true }
        show(activity, "payment")
        // The order opens its cart, the card line the card list; both lead back to the payment.
        activity.findViewById<View>(R.id.ypay_payment_merchant)!!.performClick()
        // The cart counts as ready only when its title is visible and its list has at least one
        // row.
        Screens.pump { activity.has(R.id.title) && activity.findViewById<ViewGroup>(R.id.recycler)!!.childCount > 0 }
        show(activity, "cart")
        activity.findViewById<View>(R.id.main_button)!!.performClick()
        Screens.pump { activity.has(R.id.payment_button) }
        activity.findViewById<View>(R.id.ypay_payment_card)!!.performClick()
        // A missing list counts as 0 rows, and the wait lasts until more than one row shows.
        Screens.pump { (activity.findViewById<ViewGroup>(R.id.recycler)?.childCount ?: 0) > 1 }
        show(activity, "card-list")
        // The first child of the bottom bar is the control that leads back to the payment.
        activity.findViewById<ViewGroup>(R.id.bottom_bar)!!.getChildAt(0).performClick()
        Screens.pump { activity.has(R.id.payment_button) }
        activity.findViewById<View>(R.id.payment_button)!!.performClick()
        // The activity finishing is the point at which it has set its result.
        Screens.pump { activity.isFinishing }
        // The shadow exposes the result code and intent the activity set, and the contract turns
        // them into a PaymentResult.
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        println("== PaymentResult: $result")
        backend.stop()
    }
}
