/*
 * Wraps a card binding id string that CardBindingIdSerializer writes as a bare string. Instances
 * compare by that text.
 */
package payment.tokens;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class CardBindingId {
    public static final CardBindingIdCompanion Companion = new CardBindingIdCompanion();

    @NotNull
    public final String value;

    public CardBindingId(@NotNull String value) {
        this.value = value;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Any other type, null included, is unequal; two instances match when their strings are
        // equal.
        if (obj instanceof CardBindingId) {
            return Intrinsics.areEqual(this.value, ((CardBindingId) obj).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same as the string's hash, which keeps it consistent with equals.
        return this.value.hashCode();
    }

    @NotNull
    public String toString() {
        return "CardBindingId(value=" + this.value + ')';
    }
}
