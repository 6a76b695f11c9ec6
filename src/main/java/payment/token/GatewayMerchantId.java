/*
 * Parcelable wrapper for a gateway merchant id string. Equality and hashing use that string, and
 * the parcel form is that one string.
 */
package payment.token;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayMerchantId implements Parcelable {

    public static final Parcelable.Creator<GatewayMerchantId> CREATOR = new gn.ParcelCreatorFactory(5);

    public final String value;

    /**
     * value is not null-checked. equals copes with null, but hashCode would throw
     * NullPointerException.
     */
    public GatewayMerchantId(String value) {
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof GatewayMerchantId) && Intrinsics.areEqual(this.value, ((GatewayMerchantId) other).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "GatewayMerchantId(value=" + this.value + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // A null value is still written, because Parcel.writeString accepts null.
        out.writeString(this.value);
    }
}
