/*
 * Returns the shared PurchaseTokenSerializer to kotlinx.serialization; every call yields the same
 * object.
 */
package payment.tokens;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PurchaseTokenCompanion {

    @NotNull
    public final KSerializer serializer() {
        return PurchaseTokenSerializer.instance;
    }
}
