/*
 * Starts BackendStub, launches the payment activity from the contract's intent and offers helpers
 * that find views, type, tap and walk the screens. Helpers that change the UI call Screens.pump
 * with a condition to wait on. Property initializers run in order: backend first, then the
 * activity controller, then the init block that waits for an enabled payment button, so every
 * helper can assume a ready payment screen. answer3ds plays the bank page over HTTP and hands the
 * return address to the web view's client, and close stops the backend.
 */
package cards

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ap.TokenComponent
import backend.BackendStub
import com.yandex.metrica.Reporter
import com.yandex.pay.token.presentation.main.YPayTokenActivity
import gh.NfcExperiment
import io.fitbase.jfoursevenfoursevennine.R
import lp.LaunchConfig
import metrica.Metrica
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import payment.token.HiddenConfig
import payment.token.TokenConfig
import payment.token.TokenData
import payment.token.YPayContractParams
import payment.token.YPaySession
import payment.token.YPayTokenContract
import testing.Screens

/** A payment started from the contract's intent against the backend stand-in, driven up to the card screens. */
class CardFlow(nfc: Boolean = false) : AutoCloseable {
    val backend = BackendStub().start()
    val controller = YPayTokenContract().let { contract ->
        val hidden = HiddenConfig("merchant-oauth-token", "session-1", "https://shop.example", 1, if (nfc) NfcExperiment.Enabled else NfcExperiment.Disabled)
        val session = YPaySession(LaunchConfig("session-key-1", TokenConfig("merchant-1", "Demo Shop"), hidden))
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), YPayContractParams(session, TokenData("order-1", "450.00", "RUB")))
        // setup takes the activity through create, start and resume, so the payment screen starts
        // loading here.
        Robolectric.buildActivity(YPayTokenActivity::class.java, intent).setup()
    }
    val activity: YPayTokenActivity = controller.get()

    init {
        Screens.pump { activity.findViewById<View>(R.id.payment_button)?.isEnabled == true }
    }

    val component get() = activity.getComponent() as TokenComponent

    /** The analytics events reported so far, by name. */
    val events: List<String>
        get() = (Metrica::class.java.getDeclaredField("reporter").apply { isAccessible = true }.get(component.metrica) as Reporter).events.map { it.first }

    /**
     * On a failed lookup this throws with the id's resource name and a dump of the whole view
     * tree, so the message shows what was on screen.
     */
    fun <T : View> view(id: Int): T = activity.findViewById<T>(id) ?: error("no view ${activity.resources.getResourceEntryName(id)}\n" + Screens.dump(activity.window.decorView))

    fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true

    fun text(id: Int) = view<TextView>(id).text.toString()

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        Screens.pump { true }
    }

    /** Types [parts] key by key, as a keyboard does, into whichever field has focus; gives the digits each card field then holds. */
    fun typeKeys(vararg parts: String): List<String> {
        val fields = listOf(R.id.ypay_card_number_input, R.id.ypay_expiry_date_input, R.id.ypay_cvn_input_text)
        parts.joinToString("").forEach { key ->
            fields.map { view<EditText>(it) }.single { it.isFocused }.append(key.toString())
            Screens.pump { true }
        }
        // Only digits are kept, so formatting that the fields add does not count: a number shown
        // as 4012 8888 8888 1881 gives 4012888888881881.
        return fields.map { text(it).filter(Char::isDigit) }
    }

    /** The payment screen's add-card tile opens the add-card form. */
    fun openAddCard() {
        // The add-card tile is taken to be the carousel's last item; scrolling there gets it laid
        // out, so its action text can be found and clicked.
        view<RecyclerView>(R.id.ypay_carousel_items).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        Screens.pump { shown(R.id.ypay_action_text) }
        view<View>(R.id.ypay_action_text).performClick()
        Screens.pump { shown(R.id.ypay_card_number_input) }
    }

    fun typeCard(number: String, expiry: String, cvv: String) {
        type(R.id.ypay_card_number_input, number)
        type(R.id.ypay_expiry_date_input, expiry)
        type(R.id.ypay_cvn_input_text, cvv)
    }

    /**
     * The latest dialog only while it still shows, so a dismissed sheet reads as null.
     */
    val sheet: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun <T : View> sheetView(id: Int): T? = sheet?.findViewById(id)

    /** Acts as the user on the bank's 3-DS page: follows its confirm or decline link back to the page's return address. */
    fun answer3ds(confirm: Boolean) {
        // Waits until the 3-DS web view inside the sheet has been asked to load the bank page.
        Screens.pump { sheetView<WebView>(R.id.ypay_3ds_web_view)?.let { shadowOf(it).lastLoadedUrl } != null }
        val webView = sheetView<WebView>(R.id.ypay_3ds_web_view)!!
        val page = shadowOf(webView).lastLoadedUrl
        // Redirects are off so the bank's reply to the chosen link stays a redirect whose Location
        // header can be read.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        // Fetches the bank page's HTML and takes the href of the element whose id is confirm or
        // decline.
        val link = client.newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }
            .let { Regex("id=\"${if (confirm) "confirm" else "decline"}\" href=\"([^\"]+)\"").find(it)!!.groupValues[1] }
        // The link, and then the Location header, are paths; each is set as the path of the page
        // URL, keeping the page's scheme and host.
        val done = client.newCall(Request.Builder().url(Uri.parse(page).buildUpon().encodedPath(link).build().toString()).build()).execute()
            .use { Uri.parse(page).buildUpon().encodedPath(it.header("Location")).build() }
        // The final address is handed to the web view's client as a main-frame redirect, as the
        // web view itself would report it, so the app sees the 3-DS outcome.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = done
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    /** The card tiles of the payment screen's carousel. */
    fun carouselCards(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Collects the text of visible card_number views in depth-first order; hidden tiles
            // are skipped.
            if (v.id == R.id.card_number && v.isShown) out += (v as TextView).text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    override fun close() {
        // Only the backend is stopped; the activity is left as it is.
        backend.stop()
    }
}
