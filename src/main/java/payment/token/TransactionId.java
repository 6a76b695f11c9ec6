/*
 * Non-null string id, parceled as that single string. PaymentRequest writes it first.
 */
package payment.token;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionId implements Parcelable {

    public static final Parcelable.Creator<TransactionId> CREATOR = new gn.ParcelCreatorFactory(8);

    public final String value;

    public TransactionId(String value) {
        // Rejecting null here keeps the parceled value non-null. equals is not overridden, so ids
        // compare by identity.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.value);
    }
}
