/*
 * Wraps a card id string that is serialized through CardIdSerializer; equality and hashing follow
 * the string.
 */
package payment.tokens;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import payment.token.ToStringHelper;

@Serializable
public final class CardId {

    public static final CardIdCompanion Companion = new CardIdCompanion();

    public final String value;

    public CardId(@NotNull String value) {
        this.value = value;
    }

    /**
     * Also used by toString, so the text form is the prefix, the value and a closing parenthesis
     * joined by ToStringHelper.wrap.
     */
    @NotNull
    public static String describe(String str) {
        return ToStringHelper.wrap("CardId(value=", str, ')');
    }

    public boolean equals(@Nullable Object obj) {
        // Identity shortcut first; otherwise only a CardId whose string is equal matches.
        if (this == obj) {
            return true;
        }
        return (obj instanceof CardId) && Intrinsics.areEqual(this.value, ((CardId) obj).value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return describe(this.value);
    }
}
