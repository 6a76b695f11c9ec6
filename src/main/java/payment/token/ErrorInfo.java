/*
 * Parcelable error made of an int code and an optional message, nested inside LineItem.
 */
package payment.token;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorInfo implements Parcelable {

    public static final Parcelable.Creator<ErrorInfo> CREATOR = new gn.ParcelCreatorFactory(10);
    public final int code;

    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The code is written first, then the message. Parcel reads are positional, so the CREATOR
        // must read in this same order. Parcel.writeString accepts a null message.
        out.writeInt(this.code);
        out.writeString(this.message);
    }
}
