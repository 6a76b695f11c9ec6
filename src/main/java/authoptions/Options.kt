/*
 * Defines the parcelable settings handed to the login activity: the app's client registration and
 * one request's options. Each class writes its fields, and its CREATOR reads them back in the same
 * order.
 */
package authoptions

import android.os.Parcel
import android.os.Parcelable
import auth.model.AuthParcelable

/** The app's sign-in registration: its client id and the OAuth host (null: the default one). */
data class AuthOptions(@JvmField val clientId: String, @JvmField val oauthHost: String?) : AuthParcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientId)
        dest.writeString(oauthHost)
    }

    companion object CREATOR : Parcelable.Creator<AuthOptions> {
        /**
         * clientId must not be null, and a parcel holding none throws here.
         */
        override fun createFromParcel(source: Parcel) = AuthOptions(source.readString()!!, source.readString())
        override fun newArray(size: Int) = arrayOfNulls<AuthOptions>(size)
    }
}

/** One sign-in request: the scopes asked for, an account to preselect, and whether to ask again. */
data class LoginOptions(
    @JvmField val scopes: ArrayList<String>,
    @JvmField val uid: Long?,
    @JvmField val loginHint: String?,
    @JvmField val forceConfirm: Boolean,
) : AuthParcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(scopes)
        // writeValue keeps a null uid distinct from any number, and forceConfirm is stored as 1 or
        // 0.
        dest.writeValue(uid)
        dest.writeString(loginHint)
        dest.writeInt(if (forceConfirm) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LoginOptions> {
        /**
         * Reads back in write order: scopes, uid, loginHint, then forceConfirm, which is true only
         * for 1.
         */
        override fun createFromParcel(source: Parcel) = LoginOptions(
            ArrayList<String>().also { source.readStringList(it) },
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readInt() == 1,
        )

        override fun newArray(size: Int) = arrayOfNulls<LoginOptions>(size)
    }
}
