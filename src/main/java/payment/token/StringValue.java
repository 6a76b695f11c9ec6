/*
 * Non-null string wrapper used as the amount in LineItem and PaymentRequest. Its parcel form is
 * that one string.
 */
package payment.token;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class StringValue implements Parcelable {

    public static final Parcelable.Creator<StringValue> CREATOR = new gn.ParcelCreatorFactory(2);

    public final String value;

    /**
     * equals is not overridden, so two wrappers holding the same text are not equal.
     */
    public StringValue(String value) {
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
