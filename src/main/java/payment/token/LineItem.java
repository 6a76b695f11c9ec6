/*
 * Parcelable bill entry with a label, an amount, an optional int type code and optional ErrorInfo
 * details. PaymentRequest parcels a list of these.
 */
package payment.token;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LineItem implements Parcelable {

    public static final Parcelable.Creator<LineItem> CREATOR = new gn.ParcelCreatorFactory(9);

    public final StringValue amount;

    public final ErrorInfo details;

    public final String label;

    /**
     * 0 means no type. Any other code is parceled by name through UnboxedEnums.lineItemTypeName.
     */
    public final int type;

    public LineItem(String label, StringValue amount, int type, ErrorInfo errorInfo) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(amount, "amount");
        this.label = label;
        this.amount = amount;
        this.type = type;
        this.details = errorInfo;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.label);
        this.amount.writeToParcel(out, flags);
        int i = this.type;
        // Each optional field starts with a presence int, 0 for absent or 1 for present. With type
        // 0 and no details, the parcel is the label, the amount string, 0, 0.
        if (i == 0) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(UnboxedEnums.lineItemTypeName(i));
        }
        ErrorInfo errorInfo = this.details;
        if (errorInfo == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            errorInfo.writeToParcel(out, flags);
        }
    }
}
