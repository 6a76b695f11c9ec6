/*
 * Provides kotlinx.serialization with the shared TrustCardIdSerializer; repeated calls return the
 * same object.
 */
package payment.tokens;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TrustCardIdCompanion {

    @NotNull
    public final KSerializer serializer() {
        return TrustCardIdSerializer.instance;
    }
}
