/*
 * Payment result for a cancelled flow, shared as the INSTANCE singleton and made parcelable
 * through a CREATOR from ParcelCreatorFactory.
 */
package payment.token;

import android.os.Parcel;
import android.os.Parcelable;

import gn.ParcelCreatorFactory;
import kotlin.jvm.internal.Intrinsics;

public final class Cancelled implements PaymentResult {

    public static final Parcelable.Creator<Cancelled> CREATOR = new ParcelCreatorFactory(17);
    public static final Cancelled INSTANCE = new Cancelled();

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The parcel holds only this one int and no fields, so the reading side must consume
        // exactly one int.
        out.writeInt(1);
    }
}
