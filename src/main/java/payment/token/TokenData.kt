/*
 * Holds the order asked for a payment token and the merchant of the session, both parceled as
 * plain strings. Each class writes its fields in a fixed order, and its CREATOR reads them back in
 * that same order.
 */
package payment.token

import android.os.Parcel
import android.os.Parcelable

/** The order a payment token is asked for: amount in major units as a decimal string. */
data class TokenData(val orderId: String, val amount: String, val currencyCode: String) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order of these writes must match the reads in createFromParcel, or the fields come back
     * swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(amount)
        dest.writeString(currencyCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TokenData> {
            // A null string read from the parcel fails here with a NullPointerException rather
            // than building a TokenData with a null field.
            override fun createFromParcel(source: Parcel) = TokenData(source.readString()!!, source.readString()!!, source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<TokenData>(size)
        }
    }
}

/** The merchant the session pays. */
data class TokenConfig(val merchantId: String, val merchantName: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(merchantId)
        dest.writeString(merchantName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TokenConfig> {
            override fun createFromParcel(source: Parcel) = TokenConfig(source.readString()!!, source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<TokenConfig>(size)
        }
    }
}
