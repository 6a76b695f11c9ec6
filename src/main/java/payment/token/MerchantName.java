package payment.token;

import android.os.Parcel;
import android.os.Parcelable;

import to.Intrinsics;

/**
 * Possibly null name, parceled as a single string. PaymentSuccess writes it as the billing contact
 * after a presence flag.
 */
public final class MerchantName implements Parcelable {

    public static final Parcelable.Creator<MerchantName> CREATOR = new gn.ParcelCreatorFactory(3);

    public final String name;

    public MerchantName(String name) {
        this.name = name;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
    }
}
