/*
 * Tests of the contact rules and of ContactsFlowCollector and ContactsCallbacks, which pick their
 * behaviour by a kind number or by the type of their arguments. A Recorder state held by a bare
 * BaseViewModel keeps the last update the store applied, so each check reads last after an emit.
 * Events go to a real Reporter through Metrica and are read back by name. The rule test starts the
 * contacts state provider on its own scope and waits, with a timeout, for the billing state the
 * provider pushes.
 */
package contactstest

import addcard.*
import addcardscreen.*
import app.navigation.*
import auth.AuthFacade
import availability.AvailabilityProvider
import billing.*
import billing.contact.*
import billingrepository.BillingContactsRepository
import cardpreview.CardPreviewHolder
import checkout.fields.RequiredFields
import com.yandex.metrica.Reporter
import contactid.ContactId
import contactloading.AvailableContactsSource
import contactmodel.Contact
import contacts.*
import contactusecase.*
import dispatchers.DefaultCoroutineDispatchers
import engine.Engine
import engine.Request
import flow.ResultHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import metrica.Metrica
import model.Snapshot
import nm.BaseViewModel
import okhttp3.EventListener
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pay.network.*
import paymentscreen.PaymentScreenTracker
import paymentsheet.*
import pendingupdates.PendingUpdate
import preview.CardPreviewUpdate
import requiredfields.RequiredFieldsFlowUseCase
import settings.*
import settingsusecase.AwaitSettingsUseCase
import sheetupdates.SheetUpdates
import statechanges.*
import stateupdates.StateUpdate
import storage.RequiredFieldsRepository
import styles.Style
import styles.ValueSpec
import transitions.DefaultTransition
import usersettings.UserSettingsRepository
import widgets.StyledView

/** The rules the contact jobs rest on, and each kind of the kind-switching classes. */
// Under Robolectric: a coroutine failure here would otherwise load android.os.Build outside the sandbox.
@RunWith(RobolectricTestRunner::class)
class ContactsRulesTest {
    private val reporter = Reporter()
    private val metrica = Metrica(reporter)

    /**
     * Each applied update gives a new Recorder that holds it, so the store's current state always
     * names the last update.
     */
    private class Recorder(val last: StoreUpdate? = null) : UpdatableState {
        override fun apply(update: StoreUpdate): Any? = Recorder(update)
    }

    private val store = object : BaseViewModel(Recorder()) {}
    /**
     * The update the store applied most recently, or null before any.
     */
    private val last get() = (store.stateFlow.value as Recorder).last
    private val out = mutableListOf<Any?>()
    /**
     * Collects whatever a collector passes on, so the availability test can read it from out.
     */
    private val downstream = FlowCollector<Any?> { out += it }

    /**
     * A null token stands for a signed-out user; the same token lambda feeds the request handler
     * and the availability provider.
     */
    private fun loader(token: String?) =
        ContactsLoader(ContactsApi(RequestHandler(AuthChecker { token }, AuthFacade(), emptyMap())), ContactsRepository(), AvailabilityProvider(AuthChecker { token }))

    /**
     * The name is N followed by the id; phone and email are taken as given.
     */
    private fun contact(id: String, phone: String?, email: String?) = Contact(ContactId(id), "N$id", null, phone, email)

    @Test
    fun contactStatesSelectBySettingsKeyElseFirstAndCheckRequiredFields() = runBlocking {
        val loader = loader("t")
        val required = RequiredFieldsRepository()
        val settings = UserSettingsRepository()
        val billing = BillingContactsRepository()
        val dispatchers = DefaultCoroutineDispatchers()
        val scope = CoroutineScope(Dispatchers.Default)
        // Starts the provider's flow on the scope; it feeds the billing repository's state, which
        // the checks below wait on.
        ContactsStateProviderImpl(
            GetContactsStateFlowUseCase(dispatchers.background, loader), RequiredFieldsFlowUseCase(dispatchers, required),
            AwaitSettingsUseCase(settings), ValidateContactUseCase(), billing,
        ).stateFlow(scope)
        // The settings key picks c2 once the contacts arrive.
        settings.update(LoadedUserSettings(UserSettings(billingContactKey = "c2")))
        // c1 has a good phone and an empty email, c2 no phone and a malformed email, and c3 a
        // too-short phone and a good email.
        val contacts = listOf(contact("c1", "+79001234567", ""), contact("c2", null, "bad@"), contact("c3", "12", "ok@example.com"))
        required.requiredFields.value = RequiredFields(listOf(ContactField.PHONE), emptyList<Any>())
        loader.contactsRepository.update { it.copy(contacts = contacts) }
        val c2 = ContactId("c2")
        // Waits up to five seconds for c2's state to carry both field errors, since the flows run
        // on Dispatchers.Default.
        val states = withTimeout(5000) { billing.state.first { (it.fieldStates[c2]?.status as? InvalidStatus)?.fields?.size == 2 } }.fieldStates
        assertEquals(listOf(false, true, false), states.values.map { it.isSelected })
        val (email, phone) = FieldError(ContactField.EMAIL) to FieldError(ContactField.PHONE)
        // Phone is required, so a missing phone is an error while an empty email is not; a
        // malformed email is an error either way.
        assertEquals(listOf(ValidStatus, InvalidStatus(listOf(email, phone)), InvalidStatus(listOf(phone))), states.values.map { it.status })
        // A key that names no contact falls back to the first contact, which is c3 after the list
        // is reversed.
        settings.update(LoadedUserSettings(UserSettings(billingContactKey = "gone")))
        loader.contactsRepository.update { it.copy(contacts = contacts.reversed()) }
        val reversed = withTimeout(5000) { billing.state.first { it.fieldStates.keys.first() == ContactId("c3") } }
        assertEquals("c3", reversed.selected?.id?.value)
        scope.cancel()
    }

    @Test
    fun storeKindsReduceTheRightUpdate() = runBlocking {
        val handler = object : paymentsheetui.PaymentSheetHandler {}
        // Kind 2, given a store and a sheet handler, maps each sheet result to a store update.
        val sheet = ContactsFlowCollector(2, store, handler)
        val seen = listOf(PaymentSheetResults.COMPLETED, PaymentSheetResults.CANCELED, object : PaymentSheetResult {}, PaymentSheetResults.FAILED)
            .map { sheet.emit(it); last }
        // COMPLETED gives a state update for the handler, CANCELED and an unknown result both give
        // the cancel update, and FAILED gives the failure update.
        assertEquals(listOf(StateUpdate(handler, 8), SheetUpdates.ON_CANCELED, SheetUpdates.ON_CANCELED, SheetUpdates.ON_FAILED), seen)

        val holder = object : CardPreviewHolder {}
        val details = CardDetails("•••• 4444", "01/31")
        // Kind 9, given a preview holder, turns a triple of details, drawable and result into a
        // card preview update of kind 3.
        ContactsFlowCollector(9, store, holder).emit(Triple(details, null, Result.success(1)))
        assertEquals(listOf(holder, null, details, Result.success(1), 3), with(last as CardPreviewUpdate) { listOf(holder, drawable, details, result, kind) })
    }

    @Test
    fun outcomeKindsReportTheirOwnEventsAndTagPendingStates() = runBlocking {
        val pending = AddCardState.Pending("https://bank.example/3ds")
        // Kinds 7 and 8 report add-card outcomes, one for the add-card screen and one for the
        // payment screen.
        val screen = ContactsFlowCollector(7, AddCardScreenTracker(metrica), store)
        val payment = ContactsFlowCollector(8, PaymentScreenTracker(metrica), store)
        // Declined is reported only by the payment screen; failed and succeeded are reported by
        // both, the screen first.
        listOf(AddCardState.Declined, AddCardState.Failed(Exception()), AddCardState.Succeeded("c")).forEach { screen.emit(it); payment.emit(it) }
        screen.emit(pending)
        // Pending is not reported but stored, tagged 1 by the screen's collector and 2 by the
        // payment one.
        assertEquals(PendingUpdate(pending, 1), last)
        payment.emit(pending)
        assertEquals(PendingUpdate(pending, 2), last)
        assertEquals(
            listOf("payment_declined", "add_card_screen_failed", "payment_failed", "add_card_screen_succeeded", "payment_succeeded"),
            reporter.events.map { it.first },
        )
    }

    @Test
    fun availabilityOnEachAndLazyStartKinds() = runBlocking {
        // Kind 0 passes values on only while the loader has a token; when signed out, the value is
        // dropped.
        ContactsFlowCollector(0, downstream, loader(null)).emit("dropped while signed out")
        ContactsFlowCollector(0, downstream, loader("t")).emit("passed")
        // Kind 1 answers Unavailable with a successful null result.
        ContactsFlowCollector(1, downstream, AvailableContactsSource(loader(null).api, Unit)).emit(availability.Availability.Unavailable)
        val action: suspend (Any?) -> Any? = { v -> out += "action $v"; "dropped" }
        // Kind 10 runs the action, then passes on the original value rather than the action's
        // return.
        ContactsFlowCollector(10, downstream, action).emit(7)
        assertEquals(listOf("passed", Result.success(null), "action 7", 7), out)
        val commands = mutableListOf<SharingCommand>()
        val lazily = ContactsFlowCollector(Ref.BooleanRef(), FlowCollector<SharingCommand> { commands += it })
        // Across these counts only one START goes out, and no STOP.
        listOf(0, -1, 1, 2, 0, 3).forEach { lazily.emit(it) }
        assertEquals(listOf(SharingCommand.START), commands)
    }

    @Test
    fun callbackKindsDispatchResolveBindAndBridge() {
        val calls = mutableListOf<Any?>()
        val router = object : router.Router {
            override fun show(options: ScreenOptions, transition: DefaultTransition) { calls += "show" }
            override fun navigate(route: String) { calls += route }
        }
        // A dialog destination with a null value is shown through the router; with false it is
        // navigated to by route, like a plain destination.
        ContactsCallbacks(router, 0).handleResult(DialogDestination("sheet", ValueSpec(null)))
        ContactsCallbacks(router, 0).handleResult(DialogDestination("inline", ValueSpec(false)))
        ContactsCallbacks(router, 0).handleResult(Destination("plain"))
        val (snapshot, request) = object : Snapshot {} to object : Request {}
        val engine = object : Engine {
            override fun process(request: Request): Any? = request.also { calls += "process" }
            override fun update(snapshot: Snapshot) { calls += snapshot }
            override fun register(handler: ResultHandler) { calls += handler }
        }
        // Resolving processes the request through the engine and returns the engine's result,
        // which here is the same request.
        assertSame(request, ContactsCallbacks(request, 0).resolve(engine))
        val style = object : Style {}
        val view = object : StyledView {
            override fun applyStyle(style: Style) { calls += style }
            override fun setLabel(label: String) { calls += label }
        }
        ContactsCallbacks(style, 1).bindTo(view)
        // Kind 4 pushes the store's current snapshot into the engine.
        ContactsCallbacks(object : store.StateStore { override fun current() = snapshot }, 4).bindTo(engine)
        ContactsCallbacks("Label", 5).bindTo(view)
        val handler = ContactsCallbacks(router, 0)
        // Kind 6 registers the callbacks object with the engine as its result handler.
        ContactsCallbacks(handler, 6).bindTo(engine)
        ContactsCallbacks({ v: Any? -> calls += "success $v" }, 0).onSuccess(42)
        assertEquals(listOf("show", "inline", "plain", "process", style, snapshot, "Label", handler, "success 42"), calls)
        val client = OkHttpApiImplementation(config.ConfigProvider()).client
        val calls2 = listOf("a", "b").map { client.newCall(okhttp3.Request.Builder().url("http://127.0.0.1/$it").build()) }
        // The client's event listener factory gives EventListener.NONE for each call.
        assertEquals(listOf(EventListener.NONE, EventListener.NONE), calls2.map(client.eventListenerFactory::create))
    }
}
