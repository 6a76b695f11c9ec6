/*
 * Immutable title and subtitle pair with value-based equals, hashCode and toString.
 */
package payment.state;

import kotlin.jvm.internal.Intrinsics;

public final class StateDescriptor {
    public final String title;
    public final String subtitle;

    /**
     * Neither argument is checked, but hashCode dereferences both, so callers must pass non-null
     * strings for hashing to work.
     */
    public StateDescriptor(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StateDescriptor)) {
            return false;
        }
        StateDescriptor stateDescriptor = (StateDescriptor) other;
        if (!Intrinsics.areEqual(this.title, stateDescriptor.title) || !Intrinsics.areEqual(this.subtitle, stateDescriptor.subtitle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: title "A" and subtitle "B" give 66 + 65 * 31 = 2081.
        return this.subtitle.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "StateDescriptor(title=" + this.title + ", subtitle=" + this.subtitle + ')';
    }
}
