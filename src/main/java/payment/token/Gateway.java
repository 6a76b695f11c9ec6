/*
 * Parcelable wrapper for a gateway string, compared and hashed by that string.
 */
package payment.token;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Gateway implements Parcelable {

    public static final Parcelable.Creator<Gateway> CREATOR = new gn.ParcelCreatorFactory(4);

    public final String value;

    public Gateway(String value) {
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        // The instanceof test also rejects null, and the values are then compared null-safely.
        return (other instanceof Gateway) && Intrinsics.areEqual(this.value, ((Gateway) other).value);
    }

    @Override
    public final int hashCode() {
        // The constructor does not check value, so hashing needs a non-null value.
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "Gateway(value=" + this.value + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.value);
    }
}
