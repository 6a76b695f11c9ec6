/*
 * Robolectric tests of reading a card over NFC from the add-card form, on a device given the NFC
 * feature before each test. The adapter is Robolectric's shadow, and tags come from
 * Tag.createMockTag called through reflection. StandInIsoDep is installed through the Config
 * shadows, and StandInCard.current is set before each tag is dispatched; set to null, the read
 * fails. The tests check the hint, the scanner's states, the locked form and the analytics events.
 */
package cards

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.pay.ui.NfcFragmentArguments
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardFragment
import io.fitbase.jfoursevenfoursevennine.R
import nfc.StandInCard
import nfchint.PopupNfcHintCache
import nfc.StandInIsoDep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import testing.Screens

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInIsoDep::class])
class NfcCardTest {
    @Before
    fun deviceWithNfc() = shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)

    private fun CardFlow.adapter() = shadowOf(NfcAdapter.getDefaultAdapter(activity))

    // An ISO-DEP tag (technology 3) as the adapter hands it over.
    private fun isoDepTag(): Tag = ReflectionHelpers.callStaticMethod(
        Tag::class.java, "createMockTag",
        ClassParameter.from(ByteArray::class.java, byteArrayOf(1, 2, 3, 4)),
        ClassParameter.from(IntArray::class.java, intArrayOf(3)),
        ClassParameter.from(Array<Bundle>::class.java, arrayOf(Bundle())),
        ClassParameter.from(Long::class.javaPrimitiveType, 0L),
    )

    @Test
    fun cardReadFromTheStandInCardIsBoundThrough3ds() = CardFlow(nfc = true).use { flow ->
        flow.adapter().setEnabled(true)
        flow.openAddCard()
        Screens.pump { flow.shown(R.id.ypay_nfc_button) }
        (flow.view<View>(R.id.ypay_card_input).parent as View).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue(PopupNfcHintCache(flow.activity).wasShown)
        // Tapping the card's NFC icon opens the scanner, which offers manual entry.
        flow.view<View>(R.id.ypay_card_nfc_icon).performClick()
        Screens.pump { flow.shown(R.id.ypay_enter_manually) }
        // The number and expiry that the scan hands back to the form.
        StandInCard.current = StandInCard("5555555555554444", "1130")
        flow.adapter().dispatchTagDiscovered(isoDepTag())
        Screens.pump { flow.shown(R.id.ypay_card_number_input) && flow.text(R.id.ypay_card_number_input).isNotEmpty() }
        assertEquals("1130", flow.text(R.id.ypay_expiry_date_input))
        // A scanned number is locked: its field is disabled, while the expiry is filled and the
        // CVV is left to type.
        assertFalse(flow.view<EditText>(R.id.ypay_card_number_input).isEnabled)

        flow.type(R.id.ypay_cvn_input_text, "123")
        flow.view<View>(R.id.ypay_main_button).performClick()
        flow.answer3ds(confirm = true)
        // The Mastercard read from the tag ends in 4444.
        Screens.pump { "•• 4444" in flow.carouselCards() }
        assertTrue(flow.events.containsAll(listOf(
            "nfc_reader_feature_is_supported", "nfc_reader_feature_experiment_enabled", "nfc_reader_feature_nfc_scanner_opened",
            "nfc_reader_feature_nfc_adapter_enabled_at_start", "nfc_reader_feature_card_detected", "nfc_reader_feature_success_scan",
        )))
    }

    @Test
    fun scanLocksTheFormAndTheScannerReportsAdapterStatesFailedReadsAndLeaving() = CardFlow(nfc = true).use { flow ->
        flow.adapter().setEnabled(false)
        flow.openAddCard()
        val form = (flow.activity.supportFragmentManager.findFragmentById(R.id.ypay_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as AddCardFragment
        // Starting a scan from the view model locks the form: the number and CVV fields are
        // disabled and the back button is hidden.
        form.viewModel.onNfcClicked()
        Screens.pump { !flow.view<EditText>(R.id.ypay_card_number_input).isEnabled }
        assertFalse(flow.view<EditText>(R.id.ypay_cvn_input_text).isEnabled)
        assertEquals(View.INVISIBLE, flow.view<View>(R.id.ypay_back_button).visibility)
        // A result with neither a number nor an expiry unlocks the form.
        form.viewModel.onNfcResult(NfcFragmentArguments(null, null))
        Screens.pump { flow.view<EditText>(R.id.ypay_card_number_input).isEnabled }

        flow.view<View>(R.id.ypay_card_nfc_icon).performClick()
        // With the adapter off, the scanner offers a button to enable NFC, which opens the system
        // NFC settings.
        Screens.pump { flow.shown(R.id.ypay_enable_button) }
        flow.view<View>(R.id.ypay_enable_button).performClick()
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(flow.activity).nextStartedActivity.action)
        flow.adapter().setEnabled(true)
        // Pausing and resuming lets the scanner see that the adapter is now on and show its
        // enabled layout.
        flow.controller.pause().resume()
        Screens.pump { flow.shown(R.id.ypay_enabled_layout) }

        // With no card set, the next tag fails to read and the scanner shows its retry message.
        StandInCard.current = null
        flow.adapter().dispatchTagDiscovered(isoDepTag())
        Screens.pump { flow.text(R.id.ypay_progress_subtitle) == "The card could not be read, try again" }
        // Leaving the scanner by its back button counts as cancelling by navigation and unlocks
        // the form.
        flow.view<View>(R.id.ypay_back_button).performClick()
        Screens.pump { flow.shown(R.id.ypay_card_number_input) && flow.view<EditText>(R.id.ypay_card_number_input).isEnabled }
        assertTrue(flow.events.containsAll(listOf(
            "nfc_reader_feature_leave_to_settings", "nfc_reader_feature_nfc_adapter_turn_on", "nfc_reader_feature_cancel_scan_by_navigation",
        )))
    }

    @Test
    fun withoutAnAdapterNoScanIsOffered() {
        // Set before CardFlow starts the activity, so the add-card form is built knowing there is
        // no NFC hardware.
        ShadowNfcAdapter.setNfcHardwareExists(false)
        CardFlow(nfc = true).use { flow ->
            flow.openAddCard()
            assertFalse(flow.shown(R.id.ypay_card_nfc_icon))
            // Support is still reported even though no scan is offered.
            assertTrue("nfc_reader_feature_is_supported" in flow.events)
        }
    }
}
