/*
 * Acts as one FlowCollector for many unrelated flows, picking its behaviour from the integer kind
 * and casting first and second to whatever that kind expects. emit is the entry point. It handles
 * some kinds inline and passes the rest to onAddCardState, onList or onSubscriptionCount, which
 * switch on kind again. Most branches end in one of three ways: a change reduced into a Store, an
 * analytics event reported, or the value forwarded to a downstream collector. If kind does not
 * match the runtime types of first, second or the emitted value, the cast throws a
 * ClassCastException.
 */
package billing.contact

import addcard.AddCardState
import addcard.CardDetails
import addcardevents.AddCardCancelledEvent
import addcardevents.AddCardEvent
import addcardevents.AddCardFailedEvent
import addcardevents.AddCardResultEvent
import addcardevents.AddCardStepEvent
import addcardevents.AddCardSucceededEvent
import addcardevents.PaymentDeclinedEvent
import addcardevents.PaymentFailedEvent
import addcardevents.PaymentSucceededEvent
import addcardresult.AddCardResultHandler
import addcardscreen.AddCardScreenTracker
import addcardtracking.AddCardTracker
import qj.AddCardViewModel
import availability.Availability
import cardimage.CardImage
import cardlistmodel.CardListViewModel
import cardpreview.CardPreviewHolder
import contactloading.AvailableContactsSource
import durationutil.toEventDuration
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import mvi.Store
import paymentscreen.PaymentScreenTracker
import paymentsheet.PaymentSheetResult
import paymentsheet.PaymentSheetResults
import paymentsheetui.PaymentSheetHandler
import pendingupdates.PendingUpdate
import preview.CardPreviewUpdate
import resultupdates.ResultUpdates
import sheetupdates.SheetUpdates
import statechanges.StateChange
import stateupdates.StateUpdate
import timeutil.startStopwatch

/**
 * Flow collector whose behaviour is chosen by [kind]; [first] and [second] hold the values
 * that the selected behaviour works with.
 */
class ContactsFlowCollector(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : FlowCollector<Any?> {

    /**
     * Builds kind 11 with the downstream as first and the flag as second, the reverse of the
     * parameter order. emit sends kind 11 values to onSubscriptionCount through its else branch.
     */
    constructor(started: Ref.BooleanRef, downstream: FlowCollector<SharingCommand>) : this(11, downstream, started)

    // Sends START once, on the first positive subscriber count.
    suspend fun onSubscriptionCount(count: Int) {
        if (count > 0) {
            val started = second as Ref.BooleanRef
            // The flag is set before emit suspends, so a count that arrives during the emission
            // sends no second START. Zero or negative counts leave the flag untouched: counts 0,
            // 1, 2 give a single START, on 1.
            if (!started.element) {
                started.element = true
                (first as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }

    /**
     * Handles kinds 3, 6, 7 and 8, the only kinds emit passes here. Any kind other than 3, 6 and 7
     * falls to the last branch, which treats first as a PaymentScreenTracker.
     */
    suspend fun onAddCardState(state: AddCardState) {
        when (kind) {
            3 -> {
                val tracker = first as AddCardTracker
                // Timing starts with the first state that is not idle.
                if (tracker.timer == null && tracker.lastEvent == null && state != AddCardState.Idle) {
                    // The stopwatch is stored on the tracker and shared with anything else holding
                    // it. It does not restart once an event has been tracked, because lastEvent is
                    // then no longer null.
                    tracker.timer = startStopwatch()
                }
                val timer = tracker.timer
                if (timer != null) {
                    // Every duration is read from the one stopwatch started at the first non-idle
                    // state. Idle yields no event, and Cancelled yields an event with no duration.
                    val event: AddCardEvent? = when (state) {
                        is AddCardState.Completed, is AddCardState.Succeeded ->
                            AddCardResultEvent(toEventDuration(timer.elapsed()), true)
                        is AddCardState.Failed -> AddCardResultEvent(toEventDuration(timer.elapsed()), false)
                        AddCardState.Idle -> null
                        AddCardState.Declined -> AddCardStepEvent(toEventDuration(timer.elapsed()), 1)
                        AddCardState.Cancelled -> AddCardCancelledEvent
                        is AddCardState.Pending -> AddCardStepEvent(toEventDuration(timer.elapsed()), 0)
                    }
                    // An event is only tracked when its name differs from the last tracked one.
                    if (event != null) {
                        // A run of states that give same-named events, such as repeated Pending,
                        // reports only the first. lastEvent is overwritten only when a report is
                        // made.
                        if (tracker.lastEvent == null || tracker.lastEvent?.name != event.name) {
                            tracker.lastEvent = event
                            tracker.analytics.report(event)
                        }
                    }
                }
                // The view model is updated even when no event was tracked, so every non-idle
                // state reaches it regardless of the timer or deduplication.
                if (state !is AddCardState.Idle) {
                    val viewModel = second as AddCardViewModel
                    when (state) {
                        is AddCardState.Failed -> viewModel.onAddCardFailed()
                        is AddCardState.Pending -> viewModel.onAddCardPending()
                        else -> viewModel.onAddCardStateChanged(state)
                    }
                }
            }
            // Success navigates and leaves the store untouched. Every other state, Idle included,
            // reduces either a failure change carrying the state and handler, or the default
            // result update.
            6 -> {
                val handler = first as AddCardResultHandler
                if (state is AddCardState.Succeeded) {
                    handler.navigation.openCardAdded(handler.router)
                } else {
                    val store = second as Store
                    if (state is AddCardState.Failed) {
                        store.reduce(StateChange(19, state, handler))
                    } else {
                        store.reduce(ResultUpdates.DEFAULT)
                    }
                }
            }
            // Reports add-card analytics for Failed and Succeeded and forwards Pending to the
            // store tagged 1; the other states do nothing.
            7 -> when (state) {
                is AddCardState.Completed, is AddCardState.Cancelled, is AddCardState.Declined, is AddCardState.Idle -> Unit
                is AddCardState.Failed -> (first as AddCardScreenTracker).analytics.report(AddCardFailedEvent)
                is AddCardState.Succeeded -> (first as AddCardScreenTracker).analytics.report(AddCardSucceededEvent)
                is AddCardState.Pending -> (second as Store).reduce(PendingUpdate(state, 1))
            }
            else -> when (state) {
                is AddCardState.Completed, is AddCardState.Idle, is AddCardState.Cancelled -> Unit
                is AddCardState.Declined -> (first as PaymentScreenTracker).analytics.report(PaymentDeclinedEvent)
                is AddCardState.Failed -> (first as PaymentScreenTracker).analytics.report(PaymentFailedEvent)
                is AddCardState.Succeeded -> (first as PaymentScreenTracker).analytics.report(PaymentSucceededEvent)
                is AddCardState.Pending -> (second as Store).reduce(PendingUpdate(state, 2))
            }
        }
    }

    /**
     * Kind 4 pairs the list with an AddCardViewModel under change 16. Any other kind, which from
     * emit means 5, uses a CardListViewModel under change 18. Both reduce into the Store held in
     * first.
     */
    suspend fun onList(list: List<*>) {
        when (kind) {
            4 -> (first as Store).reduce(StateChange(16, second as AddCardViewModel, list))
            else -> (first as Store).reduce(StateChange(18, second as CardListViewModel, list))
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Passes the value on only while the loader reports availability.
                val downstream = first as FlowCollector<Any?>
                // Availability is read afresh from the loader for each value, so values emitted
                // while it is unavailable are dropped, not held back.
                if ((second as ContactsLoader).availabilityProvider.availability().value is Availability.Available) {
                    downstream.emit(value)
                }
            }
            1 -> {
                val downstream = first as FlowCollector<Any?>
                // Unavailable becomes a successful null result, so downstream always receives a
                // Result and sees the same value as a fetch that succeeded with null.
                val result: Result<Any?> = when (value as Availability) {
                    is Availability.Available -> {
                        val source = second as AvailableContactsSource
                        source.useCase.fetch(source.params)
                    }
                    is Availability.Unavailable -> Result.success(null)
                }
                downstream.emit(result)
            }
            2 -> {
                val store = first as Store
                // Only the three named results act; any other PaymentSheetResult is ignored.
                // Completed passes the handler into the update with tag 8.
                when (value as PaymentSheetResult) {
                    PaymentSheetResults.COMPLETED -> store.reduce(StateUpdate(second as PaymentSheetHandler, 8))
                    PaymentSheetResults.CANCELED -> store.reduce(SheetUpdates.ON_CANCELED)
                    PaymentSheetResults.FAILED -> store.reduce(SheetUpdates.ON_FAILED)
                    else -> Unit
                }
            }
            // Kinds 3, 6, 7 and 8 share onAddCardState, and kinds 4 and 5 share onList, where a
            // second switch on kind picks the behaviour.
            3 -> onAddCardState(value as AddCardState)
            4 -> onList(value as List<*>)
            5 -> onList(value as List<*>)
            6 -> onAddCardState(value as AddCardState)
            7 -> onAddCardState(value as AddCardState)
            8 -> onAddCardState(value as AddCardState)
            9 -> {
                // The triple holds the details, an optional image and a result. A missing image
                // passes a null drawable to the preview update rather than skipping it.
                val (details, image, result) = value as Triple<CardDetails, CardImage?, Result<Any?>>
                (first as Store).reduce(
                    CardPreviewUpdate(second as CardPreviewHolder, image?.drawable, details, result, 3)
                )
            }
            10 -> {
                // Runs the action on the value, then passes the value on.
                val downstream = first as FlowCollector<Any?>
                (second as suspend (Any?) -> Any?).invoke(value)
                // Forwarding waits for the action to finish, and if the action throws, the value
                // is not forwarded.
                downstream.emit(value)
            }
            else -> onSubscriptionCount((value as Number).toInt())
        }
    }
}
