/*
 * Wraps a purchase token string that PurchaseTokenSerializer writes as a plain string. Equality
 * and hashing use that string alone.
 */
package payment.tokens;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class PurchaseToken {
    public static final PurchaseTokenCompanion Companion = new PurchaseTokenCompanion();

    @NotNull
    public final String value;

    public PurchaseToken(@NotNull String value) {
        this.value = value;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Null and other types give false; otherwise the strings decide.
        if (obj instanceof PurchaseToken) {
            return Intrinsics.areEqual(this.value, ((PurchaseToken) obj).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Delegates to the string's hash, so equal tokens hash alike.
        return this.value.hashCode();
    }

    @NotNull
    public String toString() {
        return "PurchaseToken(value=" + this.value + ')';
    }
}
