/*
 * Parcelable wrapper for a possibly null name, used as PaymentSuccess.billingContact.
 */
package payment.token;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MerchantName implements Parcelable {

    public static final Parcelable.Creator<MerchantName> CREATOR = new gn.ParcelCreatorFactory(3);

    public final String name;

    public MerchantName(String name) {
        this.name = name;
    }

    // Value equality, so a PaymentSuccess equals its parcel round trip.
    @Override
    public final boolean equals(Object other) {
        return (other instanceof MerchantName) && Intrinsics.areEqual(this.name, ((MerchantName) other).name);
    }

    @Override
    public final int hashCode() {
        // A null name hashes to 0, consistent with the null-safe equals, so two instances with
        // null names are equal and share a hash.
        return this.name == null ? 0 : this.name.hashCode();
    }

    @Override
    public final String toString() {
        return "MerchantName(name=" + this.name + ')';
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // One string, possibly null, is the whole parcel. PaymentSuccess writes it only after its
        // own presence flag 1.
        out.writeString(this.name);
    }
}
