package app.pay.ui

import android.os.Parcel
import android.os.Parcelable

/** The NFC scanner's answer: the card read (number and MMYY expiry), or nulls when none was. */
data class NfcFragmentArguments(val cardNumber: String?, val expireDate: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardNumber)
        dest.writeString(expireDate)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NfcFragmentArguments> {
            override fun createFromParcel(source: Parcel) = NfcFragmentArguments(source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<NfcFragmentArguments>(size)
        }
    }
}
