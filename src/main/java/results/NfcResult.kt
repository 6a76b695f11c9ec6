/*
 * Carries the outcome of an NFC scan through a Parcel as one int: 1 for success, 0 otherwise.
 */
package results

import android.os.Parcel
import android.os.Parcelable

/** How an NFC scan ended: [isSuccess] when a card was read. */
data class NfcResult(val isSuccess: Boolean) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(if (isSuccess) 1 else 0)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NfcResult> {
            // Any stored value other than 1 reads back as a failed scan.
            override fun createFromParcel(source: Parcel) = NfcResult(source.readInt() == 1)
            override fun newArray(size: Int) = arrayOfNulls<NfcResult>(size)
        }
    }
}
