package payment.token

import android.os.Parcel
import android.os.Parcelable
import gn.ParcelCreatorFactory

/** The payment token the checkout returns, parceled as its string. */
data class PaymentToken(val value: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(value)

    companion object {
        @JvmField
        val CREATOR = ParcelCreatorFactory<PaymentToken>(11)
    }
}
