package cardbinding;

import addcard.AddCardState;

import kotlin.jvm.internal.Intrinsics;
import statechanges.StateChange;
import statechanges.StoreUpdate;
import statechanges.UpdatableState;

/**
 * Card-binding screen state holding one feedback value, rebuilt from each store update by apply.
 */
public final class State implements UpdatableState {
    /**
     * Idle starting state; apply returns this very instance for every update that is not a
     * StateChange.
     */
    public static final State DEFAULT = new State(IdleFeedbackState.INSTANCE);
    public final FeedbackState feedbackState;

    public State(FeedbackState feedbackState) {
        this.feedbackState = feedbackState;
    }

    /** The add-card result (kind 6): a failed binding (StateChange 19) gives its error, any other end idle. */
    @Override
    public Object apply(StoreUpdate update) {
        // The first value of any StateChange must be an AddCardState.Failed, or the cast throws;
        // its error becomes a new Error feedback.
        return update instanceof StateChange ? new State(new Error(((AddCardState.Failed) ((StateChange) update).getFirst()).getError())) : DEFAULT;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof State)) {
            return false;
        }
        // Equality depends only on the feedback value, so two Error states match when their
        // throwables are equal.
        if (!Intrinsics.areEqual(this.feedbackState, ((State) obj).feedbackState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.feedbackState.hashCode();
    }

    @Override
    public final String toString() {
        return "State(feedbackState=" + this.feedbackState + ')';
    }
}
