/*
 * Lets screens scan payment cards through one controller per activity. The controller observes
 * that activity's lifecycle and registers itself in a weak map, so fragments find it with of.
 * Reader mode is on only while the activity is resumed and a scan was started. Each lifecycle
 * change and each start or stop re-evaluates this in update, which also emits the adapter's on or
 * off state. Each card read becomes a Success or Failure on scanFlow.
 */
package com.yandex.pay.base.presentation.features.nfc.tools

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import nfc.card.CardData
import nfc.card.EmvCardReader
import nfc.card.IsoDepChannel
import java.util.WeakHashMap

/** How a card read ended. */
sealed class NfcScan {
    data class Success(val card: CardData) : NfcScan()
    data class Failure(val message: String?) : NfcScan()
}

/** The NFC adapter's state, and a card held to it. */
enum class NfcEvent { ENABLED, DISABLED, CARD_DETECTED }

/**
 * Reads payment cards with the activity's NFC adapter in reader mode, while a scan is asked for
 * and the activity is resumed.
 */
class NfcController : LifecycleEventObserver, NfcAdapter.ReaderCallback {
    private var activity: Activity? = null
    private var isResumed = false
    private var isScanning = false
    /**
     * With no replay, a scan emitted while nobody collects is lost; tryEmit also drops one when a
     * collector lags eight behind.
     */
    private val scans = MutableSharedFlow<NfcScan>(extraBufferCapacity = 8)
    /**
     * replay = 1 keeps the last adapter state, so a collector that subscribes later still gets
     * ENABLED or DISABLED at once.
     */
    private val events = MutableSharedFlow<NfcEvent>(replay = 1, extraBufferCapacity = 8)

    val scanFlow: Flow<NfcScan>? get() = scans
    val eventFlow: Flow<NfcEvent>? get() = events

    /**
     * getDefaultAdapter returns null on a device without NFC, and there is no activity before
     * ON_CREATE or after ON_DESTROY.
     */
    private val adapter: NfcAdapter? get() = activity?.let(NfcAdapter::getDefaultAdapter)

    val isEnabled: Boolean get() = adapter?.isEnabled == true

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // The owner must be an Activity or this cast throws; from here on of finds this
                // controller for it.
                activity = owner as Activity
                controllers[owner] = this
            }
            Lifecycle.Event.ON_RESUME -> isResumed = true
            Lifecycle.Event.ON_PAUSE -> isResumed = false
            Lifecycle.Event.ON_DESTROY -> {
                controllers.remove(owner)
                activity = null
            }
            else -> return
        }
        // Other events such as ON_START return early, so only these four re-run update.
        update()
    }

    fun startScan() {
        isScanning = true
        update()
    }

    fun stopScan() {
        isScanning = false
        update()
    }

    private fun update() {
        // Without an activity or adapter nothing is emitted and reader mode is left as it is.
        val activity = activity ?: return
        val adapter = adapter ?: return
        events.tryEmit(if (adapter.isEnabled) NfcEvent.ENABLED else NfcEvent.DISABLED)
        // For example, startScan while paused only records the request; the later ON_RESUME turns
        // reader mode on.
        if (isResumed && isScanning) {
            adapter.enableReaderMode(activity, this, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null)
        } else if (!activity.isDestroyed) {
            adapter.disableReaderMode(activity)
        }
    }

    /** Called on the adapter's thread with each card held to the phone. */
    override fun onTagDiscovered(tag: Tag) {
        // A tag that does not support IsoDep is ignored with no event.
        val isoDep = IsoDep.get(tag) ?: return
        events.tryEmit(NfcEvent.CARD_DETECTED)
        val scan = try {
            isoDep.connect()
            NfcScan.Success(EmvCardReader(IsoDepChannel(isoDep)::exchange).read())
        } catch (e: Exception) {
            NfcScan.Failure(e.message)
        } finally {
            // Errors from closing are swallowed so they cannot replace the read result.
            runCatching { isoDep.close() }
        }
        scans.tryEmit(scan)
    }

    companion object {
        /**
         * Weak keys keep the map from holding an activity alive.
         */
        private val controllers = WeakHashMap<LifecycleOwner, NfcController>()

        /** The controller observing [activity], if any. */
        fun of(activity: Activity): NfcController? = controllers[activity as? LifecycleOwner]
    }
}
