/*
 * Input for YPayTokenContract.createIntent: a session, from which the launch config is fetched,
 * and token data that is passed on as an intent extra.
 */
package payment.token;

import kotlin.jvm.internal.Intrinsics;

public final class YPayContractParams {

    public final YPaySession session;

    public final TokenData tokenData;

    public YPayContractParams(YPaySession session, TokenData tokenData) {
        this.session = session;
        this.tokenData = tokenData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof YPayContractParams)) {
            return false;
        }
        YPayContractParams yPayContractParams = (YPayContractParams) other;
        // Intrinsics.areEqual is null-safe here, but hashCode dereferences both fields, so hashing
        // needs a non-null session and tokenData.
        if (!Intrinsics.areEqual(this.session, yPayContractParams.session) || !Intrinsics.areEqual(this.tokenData, yPayContractParams.tokenData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only the session hash is multiplied by 31, so swapping the two values between instances
        // changes the hash.
        return this.tokenData.hashCode() + (this.session.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "YPayContractParams(session=" + this.session + ", tokenData=" + this.tokenData + ')';
    }
}
