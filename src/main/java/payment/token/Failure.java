/*
 * Failed payment result holding a required error message. Equality and hashing use that message,
 * and the parcel form is that single string. YPayTokenContract.parseResult creates one for an
 * unexpected result code or a missing result extra.
 */
package payment.token;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Failure implements PaymentResult {

    public static final Parcelable.Creator<Failure> CREATOR = new gn.ParcelCreatorFactory(18);

    public final String errorMessage;

    public Failure(String errorMsg) {
        // Null is rejected here, which lets hashCode call errorMessage.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        this.errorMessage = errorMsg;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof Failure) && Intrinsics.areEqual(this.errorMessage, ((Failure) other).errorMessage);
    }

    @Override
    public final int hashCode() {
        return this.errorMessage.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(errorMsg=" + this.errorMessage + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The parcel carries only the message string.
        out.writeString(this.errorMessage);
    }
}
