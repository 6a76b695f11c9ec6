/*
 * Wraps a trust card id string, serialized via TrustCardIdSerializer; equality and hash code
 * follow the string.
 */
package payment.tokens;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import payment.token.ToStringHelper;

@Serializable
public final class TrustCardId {

    public static final TrustCardIdCompanion Companion = new TrustCardIdCompanion();

    public final String value;

    public TrustCardId(@NotNull String value) {
        this.value = value;
    }

    /**
     * Shared with toString: ToStringHelper.wrap joins the prefix, the given string and a closing
     * parenthesis.
     */
    @NotNull
    public static String describe(String str) {
        return ToStringHelper.wrap("TrustCardId(value=", str, ')');
    }

    public boolean equals(@Nullable Object obj) {
        // Same instance matches at once; otherwise only a TrustCardId whose string is equal counts
        // as equal.
        if (this == obj) {
            return true;
        }
        return (obj instanceof TrustCardId) && Intrinsics.areEqual(this.value, ((TrustCardId) obj).value);
    }

    public int hashCode() {
        // Taken from the string, consistent with equals.
        return this.value.hashCode();
    }

    public String toString() {
        return describe(this.value);
    }
}
