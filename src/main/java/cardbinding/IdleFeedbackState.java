package cardbinding;

/**
 * Single shared idle feedback value; with no equals override, it compares by identity.
 */
public final class IdleFeedbackState implements FeedbackState {
    public static final IdleFeedbackState INSTANCE = new IdleFeedbackState();
}
