/*
 * Parcelable payment request with a required transaction id and amount, an optional description
 * and an optional list of LineItem entries. Each part writes its own parcel form in turn.
 */
package payment.token;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentRequest implements Parcelable {

    public static final Parcelable.Creator<PaymentRequest> CREATOR = new gn.ParcelCreatorFactory(7);

    public final StringValue amount;

    public final String description;

    public final List<LineItem> items;

    public final TransactionId id;

    public PaymentRequest(TransactionId id, StringValue amount, String description, List<LineItem> items) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(amount, "amount");
        this.id = id;
        this.amount = amount;
        this.description = description;
        this.items = items;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.id.writeToParcel(out, flags);
        this.amount.writeToParcel(out, flags);
        out.writeString(this.description);
        // items is written last, so returning right after the absence flag leaves nothing out.
        List<LineItem> list = this.items;
        if (list == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        // A present list is written as flag 1, then the size, then each item in iteration order.
        // Two items give 1, 2, item one, item two.
        out.writeInt(list.size());
        Iterator<LineItem> it = list.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(out, flags);
        }
    }
}
