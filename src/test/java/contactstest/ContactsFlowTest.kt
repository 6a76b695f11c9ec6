/*
 * Robolectric tests that open the payment activity from the contract's intent and drive the
 * billing contact list, the edit screen and the payment. ContactStore keeps contacts by the
 * Authorization header value, so seed and saved work on the merchant token's list unless another
 * user is given. BackendStub is started before each test and stopped after it. Each test calls
 * open itself after seeding, so the first load already sees the seeded data. Input fields are read
 * as groups whose first child is the EditText and whose second is the error text.
 */
package contactstest

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ap.TokenComponent
import backend.*
import com.yandex.pay.token.presentation.main.YPayTokenActivity
import gh.NfcExperiment
import io.fitbase.jfoursevenfoursevennine.R
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.*
import lp.LaunchConfig
import oauth.OAuthToken
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import payment.token.*
import testing.Screens
import java.util.concurrent.TimeUnit

/** The contact jobs from the payment screen the merchant's intent opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactsFlowTest {
    // The second user's settings are answered 1.5 s late, after its contacts.
    private val backend = BackendStub(listOf({ r ->
        if (r.path == "/settings" && r.method == "GET" && r.getHeader("Authorization") == "OAuth another-session") paymentRoutes(r)!!.setHeadersDelay(1500, TimeUnit.MILLISECONDS) else null
    }, ::paymentRoutes, ::cardRoutes, ::contactRoutes))
    private val contract = YPayTokenContract()
    private lateinit var activity: YPayTokenActivity

    /**
     * The let with an empty block drops start's result, so the method returns Unit as JUnit needs.
     */
    @Before
    fun start() = backend.start().let { }

    @After
    fun stop() = backend.stop()

    private fun open() {
        val hidden = HiddenConfig("merchant-oauth-token", "session-1", "https://shop.example", 1, NfcExperiment.Disabled)
        val session = YPaySession(LaunchConfig("key-1", TokenConfig("merchant-1", "Demo Shop"), hidden))
        val params = YPayContractParams(session, TokenData("order-1", "450.00", "RUB"))
        // setup takes the activity through create, start and resume; the wait then holds until the
        // payment button is enabled.
        activity = Robolectric.buildActivity(YPayTokenActivity::class.java, contract.createIntent(RuntimeEnvironment.getApplication(), params)).setup().get()
        Screens.pump { activity.findViewById<View>(R.id.payment_button)?.isEnabled == true }
    }

    /**
     * The contacts saved for the merchant token's user, or an empty list when that key has none.
     */
    private fun saved() = ContactStore.byUser["OAuth merchant-oauth-token"].orEmpty()

    /**
     * Adds a contact with a fresh id to the given user's list in the store and returns it; a null
     * argument is stored as a JSON null.
     */
    private fun seed(name: String?, phone: String?, email: String?, user: String = "merchant-oauth-token") = buildJsonObject {
        put("id", ContactStore.newId()); put("name", name); put("phone", phone); put("email", email)
    }.also { ContactStore.byUser.getOrPut("OAuth $user") { mutableListOf() } += it }

    /**
     * Null when the key is missing, is not a primitive, or holds a JSON null.
     */
    private fun JsonObject.text(key: String) = (get(key) as? JsonPrimitive)?.contentOrNull

    private fun view(id: Int) = activity.findViewById<View>(id)

    private fun shown(id: Int) = view(id)?.isShown == true

    private fun type(id: Int, text: String) = ((view(id) as ViewGroup).getChildAt(0) as EditText).setText(text)

    /**
     * Null while the error text is hidden, so a field without an error reads as null.
     */
    private fun error(id: Int) = ((view(id) as ViewGroup).getChildAt(1) as TextView).takeIf { it.isShown }?.text?.toString()

    private fun click(id: Int, until: () -> Boolean) {
        view(id)!!.performClick()
        Screens.pump(until)
    }

    /**
     * getChildAt counts only laid-out rows, so an index is a position among the rows on screen.
     */
    private fun row(index: Int) = (view(R.id.ypay_payment_contacts) as RecyclerView).getChildAt(index)

    private fun rows() = (0 until (view(R.id.ypay_payment_contacts) as RecyclerView).childCount).map { Screens.dump(row(it)).trim() }

    private fun title() = (view(R.id.ypay_title) as TextView).text.toString()

    private fun editRow(index: Int) {
        row(index).findViewById<View>(R.id.ypay_contact_edit_button)!!.performClick()
        Screens.pump { shown(R.id.surname) }
    }

    @Test
    fun paymentStepAsksForTheMissingEmailAndPaysWithTheContact() {
        // Phone and email are required but the seeded contact has only a phone, so paying first
        // asks for the email alone.
        ContactStore.requiredFields += listOf("PHONE", "EMAIL")
        seed("Ann", "+79001234567", null)
        open()
        click(R.id.payment_button) { shown(R.id.email) }
        assertEquals(false, shown(R.id.phone))
        assertEquals(activity.getString(R.string.ypay_create_billing_contact_email_title), title())
        // Saving an empty email shows the empty error; the invalid error below appears as soon as
        // the text changes, with no click.
        click(R.id.ypay_main_button) { error(R.id.email) != null }
        assertEquals(activity.getString(R.string.ypay_billing_contact_email_empty), error(R.id.email))
        type(R.id.email, "ann@")
        assertEquals(activity.getString(R.string.ypay_billing_contact_email_invalid), error(R.id.email))
        type(R.id.email, " ann@example.com ")
        // The surrounding spaces are trimmed before saving, and the list then shows the address.
        click(R.id.ypay_main_button) { shown(R.id.payment_button) && rows().any { "ann@example.com" in it } }
        assertEquals("ann@example.com" to "+79001234567", saved().single().let { it.text("email") to it.text("phone") })
        click(R.id.payment_button) { activity.isFinishing }
        // The result is parsed through the contract from the finished activity's result code and
        // intent.
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent) as PaymentSuccess
        assertEquals("ann@example.com", result.billingContact.name)
        assertEquals("Ann", BackendState.payments.last()["payer"]!!.jsonObject.text("name"))
    }

    @Test
    fun contactAddedAndEditedThroughTheEditScreen() {
        open()
        click(R.id.ypay_add_contact) { shown(R.id.surname) }
        assertEquals(activity.getString(R.string.ypay_edit_billing_contact_create_title), title())
        type(R.id.name, "Ann"); type(R.id.surname, "Lee"); type(R.id.phone, "12345")
        // A five-digit phone is rejected, and nothing is saved.
        click(R.id.ypay_main_button) { error(R.id.phone) != null }
        assertEquals(activity.getString(R.string.ypay_billing_contact_phone_invalid), error(R.id.phone))
        assertTrue(saved().isEmpty())
        type(R.id.phone, "+7 900 123-45-67")
        // Two rows for one saved contact: the list has one row more than there are contacts.
        click(R.id.ypay_main_button) { shown(R.id.payment_button) && rows().size == 2 }
        // The surname is saved as familyName, and the email left empty reads as null.
        assertEquals(listOf("Ann", "Lee", "+7 900 123-45-67", null), saved().single().let { c -> listOf("name", "familyName", "phone", "email").map { c.text(it) } })
        assertTrue(rows()[0], rows()[0].contains("Ann Lee"))
        editRow(0)
        assertEquals(activity.getString(R.string.ypay_edit_billing_contact_edit_title), title())
        assertEquals("Lee", ((view(R.id.surname) as ViewGroup).getChildAt(0) as EditText).text.toString())
        type(R.id.email, "ann@example.com")
        click(R.id.ypay_main_button) { shown(R.id.payment_button) && rows()[0].contains("ann@example.com") }
        assertEquals("ann@example.com", saved().single().text("email"))
    }

    @Test
    fun contactRemovedOnlyWhenTheDialogIsAccepted() {
        seed("Ann", "+79001234567", "ann@example.com")
        val bob = seed("Bob", "+79007654321", "bob@example.com").text("id")
        open()
        Screens.pump { rows().size == 3 }
        // Tapping a row selects that contact, which is saved as the settings' billingContactKey.
        row(1).performClick()
        Screens.pump { BackendState.settings["billingContactKey"] == bob }
        editRow(1)
        val dialog = { id: Int -> ShadowDialog.getLatestDialog()!!.findViewById<View>(id)!! }
        click(R.id.ypay_remove_icon) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Cancelling the dialog keeps both contacts.
        dialog(R.id.ypay_cancel_button).performClick()
        Screens.pump { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertEquals(2, saved().size)
        click(R.id.ypay_remove_icon) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Accepting removes Bob, leaving Ann alone in both the list and the store.
        dialog(R.id.ypay_accept_button).performClick()
        Screens.pump { shown(R.id.payment_button) && rows().size == 2 }
        assertEquals(listOf("Ann"), saved().map { it.text("name") })
        assertTrue(rows()[0], rows()[0].contains("Ann"))
    }

    @Test
    fun sessionChangeReloadsContactsSettingsDetailsAndCards() {
        ContactStore.requiredFields += "PHONE"
        seed("Ann", "+79001234567", null)
        open()
        val component = activity.getComponent() as TokenComponent
        val payment = component.paymentDependencies
        Screens.pump { rows().size == 2 }
        // The new sign-in's token is sent from then on: its user's contacts replace the merchant token's, and its
        // settings, answered last, name the contact to check and pay with.
        seed("Bob", "+79007654321", "bob@example.com", "another-session")
        val cat = seed("Cat", "+79005550000", "cat@example.com", "another-session").text("id")!!
        // The settings now name Cat's id as the contact key.
        BackendState.settings["billingContactKey"] = cat
        BackendState.user = JsonObject(BackendState.user + ("name" to JsonPrimitive("Renamed")))
        // One more card on the backend, which the reload must pick up.
        BackendState.addCard("5555555555554444", "01/31", "MASTERCARD", null)
        component.authFacade.signIn(OAuthToken("another-session"))
        // Waits until everything has reloaded for the new user: Bob's row first, the renamed user,
        // Cat as the settings key, three cards, and the second row, Cat's, checked.
        Screens.pump {
            rows().size == 3 && "bob@example.com" in rows()[0] && payment.userDetailsRepository.details.value?.name == "Renamed" &&
                payment.userSettingsRepository.settings?.billingContactKey == cat && runBlocking { payment.cardsRepository.current() }.size == 3 &&
                row(1).createAccessibilityNodeInfo().isChecked
        }
        click(R.id.payment_button) { activity.isFinishing }
        // The payment goes out with Cat as the payer.
        assertEquals("Cat", BackendState.payments.last()["payer"]!!.jsonObject.text("name"))
    }
}
