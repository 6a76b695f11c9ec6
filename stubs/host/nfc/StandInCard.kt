// Stand-in for a contactless payment card (an outside device): answers the EMV commands a
// reader sends (SELECT of the payment directory and the application, GET PROCESSING OPTIONS,
// READ RECORD) from the card number and expiry (MMYY) it holds. StandInIsoDep routes a
// Robolectric IsoDep's transceive to the card that is currently held to the reader.
package nfc

import android.nfc.tech.IsoDep
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep

class StandInCard(private val number: String, private val expiry: String) {
    private val aid: ByteArray = when {
        number.startsWith("4") -> hex("A0000000031010")
        number.take(4).toInt() in 2200..2204 -> hex("A0000006581010")
        else -> hex("A0000000041010")
    }
    private var selected = false

    fun transceive(apdu: ByteArray): ByteArray {
        val ins = apdu[1].toInt() and 0xFF
        val data = if (apdu.size > 5) apdu.copyOfRange(5, 5 + (apdu[4].toInt() and 0xFF)) else ByteArray(0)
        return when {
            ins == 0xA4 && data.contentEquals(PPSE) ->
                ok(tlv(0x6F, tlv(0x84, PPSE) + tlv(0xA5, tlv(0xBF0C, tlv(0x61, tlv(0x4F, aid) + tlv(0x87, byteArrayOf(1)))))))
            ins == 0xA4 && data.contentEquals(aid) -> {
                selected = true
                ok(tlv(0x6F, tlv(0x84, aid) + tlv(0xA5, tlv(0x50, "CARD".toByteArray()))))
            }
            ins == 0xA8 && selected -> ok(tlv(0x77, tlv(0x82, hex("1980")) + tlv(0x94, hex("08010100"))))
            // Record 1 of SFI 1: P1 = 1, P2 = SFI << 3 | 4.
            ins == 0xB2 && selected && apdu[2].toInt() == 1 && apdu[3].toInt() == 0x0C -> {
                val yymm = expiry.substring(2, 4) + expiry.substring(0, 2)
                val pan = if (number.length % 2 == 0) number else number + "F"
                ok(tlv(0x70, tlv(0x5A, hex(pan)) + tlv(0x5F24, hex(yymm + "31")) + tlv(0x57, hex(evenDigits(number + "D" + yymm + "201")))))
            }
            ins == 0xB2 -> hex("6A83")
            else -> hex("6D00")
        }
    }

    companion object {
        /** The card currently held to the reader, answered through [StandInIsoDep]. */
        @JvmStatic
        var current: StandInCard? = null

        private val PPSE = "2PAY.SYS.DDF01".toByteArray(Charsets.US_ASCII)

        private fun ok(data: ByteArray) = data + hex("9000")

        private fun evenDigits(digits: String) = if (digits.length % 2 == 0) digits else digits + "F"

        private fun hex(text: String): ByteArray = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

        private fun tlv(tag: Int, value: ByteArray): ByteArray {
            val tagBytes = if (tag > 0xFF) byteArrayOf((tag shr 8).toByte(), tag.toByte()) else byteArrayOf(tag.toByte())
            val length = if (value.size > 0x7F) byteArrayOf(0x81.toByte(), value.size.toByte()) else byteArrayOf(value.size.toByte())
            return tagBytes + length + value
        }
    }
}

/** Robolectric shadow of IsoDep that sends each command to [StandInCard.current]. */
@Implements(IsoDep::class)
class StandInIsoDep : ShadowIsoDep() {
    @Implementation
    override fun transceive(data: ByteArray): ByteArray =
        (StandInCard.current ?: throw java.io.IOException("Tag was lost.")).transceive(data)
}
