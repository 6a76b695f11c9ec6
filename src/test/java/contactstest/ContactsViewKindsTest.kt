/*
 * Checks ContactsCallbacks and ContactsFlowCollector on real Robolectric views and fragments. It
 * covers the expected bounds for a plain view and for an anchor, typeface and sp text binding,
 * forwarding of a fragment result, and the add-card form's metrics and card-list update.
 * Screens.pump settles asynchronous work before each assertion. Metrics are read back from the
 * Reporter the form was built with.
 */
package contactstest

import android.content.Intent
import android.graphics.*
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.*
import backend.BackendStub
import billing.ContactsCallbacks
import billing.contact.ContactsFlowCollector
import cardinput.CardInputData
import com.yandex.metrica.Reporter
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavFragment
import di.*
import interactor.*
import kotlinx.coroutines.runBlocking
import metrica.Metrica
import nm.BaseViewModel
import oauth.OAuthToken
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qj.AddCardViewModel
import reflow.ReflowAnimator
import rj.CardBindingState
import sj.CardStatus
import statechanges.StateChange
import statechanges.StoreUpdate
import statechanges.UpdatableState
import styles.ValueSpec
import testing.Screens

/** The kinds that work on views, fragments and the add-card form. */
@RunWith(RobolectricTestRunner::class)
class ContactsViewKindsTest {
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).create().get() }

    @Test
    fun boundsUseWindowPositionsExceptTheAnchorsMarginsAndTextBindersSetTypefaceAndSp() {
        // setup() runs the activity up to resumed and visible, so the views are laid out and have
        // window positions.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity)
        val view = TextView(activity)
        val anchor = TextView(activity)
        root.addView(view, FrameLayout.LayoutParams(200, 50).apply { leftMargin = 30; topMargin = 120 })
        // The anchor sits at margins (5, 7) with size 80 x 20, hence the expected (5, 7, 85, 27)
        // below, which comes from the layout margins rather than the window.
        root.addView(anchor, FrameLayout.LayoutParams(80, 20).apply { leftMargin = 5; topMargin = 7 })
        activity.setContentView(root)
        Screens.pump { view.width == 200 }
        // The window location includes the decor's offsets, so the plain view's expected rectangle
        // is built from it, not from margins 30 and 120.
        val location = IntArray(2).also(view::getLocationInWindow)
        val bounds = ContactsCallbacks(object : ReflowAnimator { override val targetView = anchor }, 0)
        assertEquals(Rect(location[0], location[1], location[0] + 200, location[1] + 50), bounds.b(view))
        assertEquals(Rect(5, 7, 85, 27), bounds.b(anchor))
        ContactsCallbacks(Typeface.MONOSPACE, 8).bindTo(view)
        assertSame(Typeface.MONOSPACE, view.typeface)
        ContactsCallbacks(ValueSpec(14), 3).bindTo(view)
        // The 14 is read as sp and scaled by the display metrics, so the check holds at any screen
        // density.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, activity.resources.displayMetrics), view.textSize)
    }

    @Test
    fun otherKindsForwardTheWholeResultUnderRequestKey() {
        val owner = object : LifecycleOwner {
            // Fragment result listeners fire only while their owner is at least STARTED.
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle() = registry
        }
        val got = mutableListOf<Pair<String, Bundle>>()
        activity.supportFragmentManager.setFragmentResultListener("REQUEST_KEY", owner) { key, bundle -> got += key to bundle }
        val sheet = BottomSheetNavFragment()
        // commitNow attaches the sheet before the result is forwarded through it.
        activity.supportFragmentManager.beginTransaction().add(sheet, "sheet").commitNow()
        val result = bundleOf("remove_accepting_key" to true, "page" to 2)
        ContactsCallbacks(sheet, 0).onFragmentResult("remove_accepting_key", result)
        // Bundle has no value equals, so this passes only if the very same bundle, extra "page"
        // entry included, arrives once under "REQUEST_KEY".
        assertEquals(listOf("REQUEST_KEY" to result), got)
    }

    @Test
    fun addCardFormTimesItsStepsOnceAndTakesCardLists() {
        val backend = BackendStub().start()
        val payment = PaymentDependencies(CoreDependencies(RuntimeEnvironment.getApplication(), Intent()))
        payment.core.authFacade.signIn(OAuthToken("card-user"))
        val interactor = CardBindingInteractor(payment.requestHandler, payment.cardsRepository)
        val reporter = Reporter()
        val form = AddCardViewModel(payment.validationFacade, interactor, payment.isNfcSupportedAndRequired, payment.popupNfcHintCache, Metrica(reporter))
        fun cardState() = (form.stateFlow.value as CardBindingState).inputState.cardState
        form.onBindClicked(CardInputData("4111111111111111", "1230", "123"))
        Screens.pump { interactor.status.value is BindingStatus.ThreeDs }
        assertEquals(CardStatus(1), cardState())
        // There is one step event, with step "0", while binding waits in ThreeDs.
        assertEquals(listOf("add_card_step" to "0"), reporter.events.map { it.first to it.second["step"] })
        interactor.cancel()
        Screens.pump { cardState() != CardStatus(1) }
        // Cancelling adds no second step event; the result event and then the failure event
        // follow.
        assertEquals(listOf("add_card_step", "add_card_result", "add_card_screen_failed"), reporter.events.map { it.first })
        assertEquals("false", reporter.events[1].second["success"])
        // Applying an update returns it unchanged, so the store's state becomes the last
        // StoreUpdate it received.
        val store = object : BaseViewModel(object : UpdatableState { override fun apply(update: StoreUpdate) = update }) {}
        val cards = runBlocking { payment.cardsRepository.current() }
        runBlocking { ContactsFlowCollector(4, store, form).emit(cards) }
        assertEquals(StateChange(16, form, cards), store.stateFlow.value)
        backend.stop()
    }
}
