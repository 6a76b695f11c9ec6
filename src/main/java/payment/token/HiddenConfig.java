/*
 * Parcelable bundle of session settings: an OAuth token, a session id, a merchant origin, a
 * payment screen experiment held as an int code, and an NfcExperiment enum. The three strings may
 * be null, while the constructor checks both experiment values. writeToParcel turns both
 * experiments into strings, the int through StringFormat.experimentName and the enum through
 * name(). toString uses StringFormat.experimentToString for the same int.
 */
package payment.token;

import android.os.Parcel;
import android.os.Parcelable;

import a5.MessageFormatter;
import e2.StringFormat;
import kotlin.jvm.internal.Intrinsics;

public final class HiddenConfig implements Parcelable {

    public static final Parcelable.Creator<HiddenConfig> CREATOR = new gn.ParcelCreatorFactory(6);

    public final String merchantOrigin;

    public final gh.NfcExperiment nfcExperiment;

    public final String oAuthToken;

    /**
     * An int code rather than an enum object. equals compares it with !=, and it becomes text only
     * for parceling and toString.
     */
    public final int screenExperiment;

    public final String sessionId;

    public HiddenConfig(String oAuthToken, String sessionId, String merchantOrigin, int paymentScreenExperiment, gh.NfcExperiment nfcExperiment) {
        UnboxedEnums.checkNotNull(paymentScreenExperiment, "paymentScreenExperiment");
        Intrinsics.checkNotNullParameter(nfcExperiment, "nfcExperiment");
        this.oAuthToken = oAuthToken;
        this.sessionId = sessionId;
        this.merchantOrigin = merchantOrigin;
        this.screenExperiment = paymentScreenExperiment;
        this.nfcExperiment = nfcExperiment;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Five strings are written in a fixed order: token, session id, origin, screen experiment
        // name, NFC experiment name. The reading side must follow the same order.
        out.writeString(this.oAuthToken);
        out.writeString(this.sessionId);
        out.writeString(this.merchantOrigin);
        out.writeString(StringFormat.experimentName(this.screenExperiment));
        out.writeString(this.nfcExperiment.name());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HiddenConfig)) {
            return false;
        }
        HiddenConfig hiddenConfig = (HiddenConfig) other;
        if (!Intrinsics.areEqual(this.oAuthToken, hiddenConfig.oAuthToken) || !Intrinsics.areEqual(this.sessionId, hiddenConfig.sessionId) || !Intrinsics.areEqual(this.merchantOrigin, hiddenConfig.merchantOrigin) || this.screenExperiment != hiddenConfig.screenExperiment) {
            return false;
        }
        // Enum constants are singletons, so == is a complete equality test here.
        return this.nfcExperiment == hiddenConfig.nfcExperiment;
    }

    @Override
    public final int hashCode() {
        String str = this.oAuthToken;
        // A 31-multiplier chain in which each nullable string adds 0 when null. With all three
        // strings null, the value passed to combineHash is 0, and the nfcExperiment hash is added
        // after that.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.sessionId;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.merchantOrigin;
        return this.nfcExperiment.hashCode() + MessageFormatter.combineHash(this.screenExperiment, (iHashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31, 31);
    }

    @Override
    public final String toString() {
        return "HiddenConfig(oAuthToken=" + this.oAuthToken + ", sessionId=" + this.sessionId + ", merchantOrigin=" + this.merchantOrigin + ", paymentScreenExperiment=" + StringFormat.experimentToString(this.screenExperiment) + ", nfcExperiment=" + this.nfcExperiment + ')';
    }
}
