package cardbinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Feedback state that carries the throwable of a failed card binding; two instances are equal when
 * their throwables are equal.
 */
public final class Error implements FeedbackState {
    public final Throwable error;

    public Error(Throwable error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Error)) {
            return false;
        }
        // areEqual is null-safe, so two null errors also compare equal here.
        if (!Intrinsics.areEqual(this.error, ((Error) obj).error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(error=" + this.error + ')';
    }
}
