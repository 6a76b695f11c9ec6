/*
 * Maps a card network to the name shown for it.
 */
package util

import android.content.Context
import payment.token.CardNetwork

object ContextUtils {
    /** The network's name as printed on cards: "Visa", "Mastercard", "UnionPay"... */
    fun paymentSystemName(context: Context, paymentSystem: CardNetwork): String = when (paymentSystem) {
        // Networks whose casing or spacing the enum name can't give are spelled out here. The rest
        // fall to the else, which lowercases the enum name and capitalizes its first letter, so
        // MIR becomes "Mir".
        CardNetwork.AMEX -> "American Express"
        CardNetwork.JCB -> "JCB"
        CardNetwork.MASTERCARD -> "Mastercard"
        CardNetwork.UNIONPAY -> "UnionPay"
        CardNetwork.VISAELECTRON -> "Visa Electron"
        else -> paymentSystem.name.lowercase().replaceFirstChar(Char::uppercase)
    }
}
