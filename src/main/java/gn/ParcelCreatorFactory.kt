/*
 * Rebuilds the payment parcelables from a Parcel, with one creator class serving every kind. The
 * integer kind picks both the class for newArray and the branch for createFromParcel. Nested
 * objects are read by recursive calls with their own kind, and nullable fields follow a 0/1
 * presence flag. Each branch must read the same fields, in the same order, that writeToParcel
 * wrote them. An unknown kind throws IllegalArgumentException.
 */
package gn

import android.os.Parcel
import android.os.Parcelable
import e2.StringFormat
import gh.NfcExperiment
import payment.token.Cancelled
import payment.token.CardNetwork
import payment.token.ErrorInfo
import payment.token.Failure
import payment.token.Gateway
import payment.token.GatewayMerchantId
import payment.token.HiddenConfig
import payment.token.LineItem
import payment.token.MerchantName
import payment.token.PaymentRequest
import payment.token.PaymentSuccess
import payment.token.PaymentToken
import payment.token.StringValue
import payment.token.TransactionId
import payment.token.UnboxedEnums

/** Creator of the payment parcelables: [kind] picks the class, and each read mirrors its writeToParcel. */
@Suppress("UNCHECKED_CAST")
class ParcelCreatorFactory<T>(private val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = read(kind, source) as T

    /**
     * Builds the typed array by reflection because T is erased; for example, kind 9 gives a
     * LineItem array of the given size.
     */
    override fun newArray(size: Int): Array<T?> =
        java.lang.reflect.Array.newInstance(type(kind), size) as Array<T?>
}

private fun type(kind: Int): Class<*> = when (kind) {
    2 -> StringValue::class.java
    3 -> MerchantName::class.java
    4 -> Gateway::class.java
    5 -> GatewayMerchantId::class.java
    6 -> HiddenConfig::class.java
    7 -> PaymentRequest::class.java
    8 -> TransactionId::class.java
    9 -> LineItem::class.java
    10 -> ErrorInfo::class.java
    11 -> PaymentToken::class.java
    17 -> Cancelled::class.java
    18 -> Failure::class.java
    19 -> PaymentSuccess::class.java
    else -> throw IllegalArgumentException("unknown parcel kind $kind")
}

/** The 0/1 presence flag written before a nullable field. */
private fun Parcel.present() = readInt() != 0

/**
 * For non-null strings, where a null read throws NullPointerException.
 */
private fun Parcel.string() = readString()!!

// Arguments are read left to right, in the order writeToParcel wrote them.
private fun read(kind: Int, p: Parcel): Any = when (kind) {
    2 -> StringValue(p.string())
    3 -> MerchantName(p.readString())
    4 -> Gateway(p.readString())
    5 -> GatewayMerchantId(p.readString())
    // The experiment is stored by name and turned into its int code, and the NFC setting is read
    // by enum name, so an unknown name throws.
    6 -> HiddenConfig(
        p.readString(), p.readString(), p.readString(),
        StringFormat.experimentCode(p.string()), NfcExperiment.valueOf(p.string()),
    )
    7 -> PaymentRequest(
        read(8, p) as TransactionId, read(2, p) as StringValue, p.readString(),
        if (p.present()) List(p.readInt()) { read(9, p) as LineItem } else null,
    )
    8 -> TransactionId(p.string())
    9 -> LineItem(
        p.string(), read(2, p) as StringValue,
        if (p.present()) UnboxedEnums.lineItemTypeCode(p.string()) else 0,
        if (p.present()) read(10, p) as ErrorInfo else null,
    )
    10 -> ErrorInfo(p.readInt(), p.readString())
    11 -> PaymentToken(p.string())
    // An int is read and dropped so the parcel position moves past it.
    17 -> Cancelled.INSTANCE.also { p.readInt() }
    18 -> Failure(p.string())
    19 -> PaymentSuccess(
        read(11, p) as PaymentToken, UnboxedEnums.paymentMethodTypeCode(p.string()), p.readString(),
        if (p.present()) CardNetwork.valueOf(p.string()) else null,
        if (p.present()) read(3, p) as MerchantName else null,
    )
    else -> throw IllegalArgumentException("unknown parcel kind $kind")
}
