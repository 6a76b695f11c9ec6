/*
 * Successful payment result holding the payment token, an int payment method type, optional last
 * four digits, an optional CardNetwork and an optional MerchantName billing contact. equals and
 * hashCode cover all five fields, and toString prints the type through UnboxedEnums. The parcel
 * form writes the token, a method type string, the digits, and then the two optionals, each behind
 * a presence flag.
 */
package payment.token;

import android.os.Parcel;
import android.os.Parcelable;

import a5.MessageFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentSuccess implements PaymentResult {

    public static final Parcelable.Creator<PaymentSuccess> CREATOR = new gn.ParcelCreatorFactory(19);

    public final MerchantName billingContact;

    public final CardNetwork cardNetwork;

    public final String lastFourDigits;

    public final PaymentToken paymentToken;

    /**
     * Int code checked in the constructor and compared by value in equals.
     */
    public final int type;

    public PaymentSuccess(PaymentToken paymentToken, int paymentMethodType, String lastFourDigits, CardNetwork cardNetwork, MerchantName billingContact) {
        Intrinsics.checkNotNullParameter(paymentToken, "paymentToken");
        UnboxedEnums.checkNotNull(paymentMethodType, "paymentMethodType");
        this.paymentToken = paymentToken;
        this.type = paymentMethodType;
        this.lastFourDigits = lastFourDigits;
        this.cardNetwork = cardNetwork;
        this.billingContact = billingContact;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentSuccess)) {
            return false;
        }
        PaymentSuccess paymentSuccess = (PaymentSuccess) other;
        // Fields are compared in declaration order, stopping at the first difference. The token
        // uses its own equals.
        if (!Intrinsics.areEqual(this.paymentToken, paymentSuccess.paymentToken) || this.type != paymentSuccess.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastFourDigits, paymentSuccess.lastFourDigits)) {
            return false;
        }
        if (this.cardNetwork != paymentSuccess.cardNetwork || !Intrinsics.areEqual(this.billingContact, paymentSuccess.billingContact)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // combineHash mixes in the type before the other fields. With digits, network and contact
        // all null, the result is h * 31 * 31, which is h times 961.
        int h = MessageFormatter.combineHash(this.type, this.paymentToken.hashCode() * 31, 31);
        String str = this.lastFourDigits;
        int iHashCode = (h + (str == null ? 0 : str.hashCode())) * 31;
        CardNetwork cardNetwork = this.cardNetwork;
        int iHashCode2 = (iHashCode + (cardNetwork == null ? 0 : cardNetwork.hashCode())) * 31;
        MerchantName merchantName = this.billingContact;
        return iHashCode2 + (merchantName != null ? merchantName.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Success(paymentToken=" + this.paymentToken + ", paymentMethodType=" + UnboxedEnums.paymentMethodTypeToString(this.type) + ", lastFourDigits=" + this.lastFourDigits + ", cardNetwork=" + this.cardNetwork + ", billingContact=" + this.billingContact + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.paymentToken.writeToParcel(out, flags);
        UnboxedEnums.paymentMethodTypeName(this.type);
        // The method type goes into the parcel as the constant string "Card", whatever code
        // this.type holds.
        out.writeString("Card");
        out.writeString(this.lastFourDigits);
        CardNetwork cardNetwork = this.cardNetwork;
        // Each optional field is preceded by a presence int, 0 for absent or 1 for present. A
        // network then follows as its enum name, and a contact as its own single string.
        if (cardNetwork == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(cardNetwork.name());
        }
        MerchantName merchantName = this.billingContact;
        if (merchantName == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            merchantName.writeToParcel(out, flags);
        }
    }
}
