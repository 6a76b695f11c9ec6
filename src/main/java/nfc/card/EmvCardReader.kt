package nfc.card

import mb.ApduCommandCodes
import s5.ColorParseException

/**
 * Reads the card number and expiry of an EMV contactless card through [exchange]: selects the
 * payment directory, the first application in it, starts the transaction and reads the records the
 * card lists. The expiry comes back as MMYY.
 */
class EmvCardReader(private val exchange: (ByteArray) -> ByteArray) {

    fun read(): CardData {
        val directory = send(ApduCommand(ApduCommandCodes.SELECT, PPSE))
        val aid = Tlv.find(directory, 0x4F) ?: throw ColorParseException("no application on the card")
        val fci = send(ApduCommand(ApduCommandCodes.SELECT, aid))
        // The card may ask for terminal data (PDOL); zeros of the asked lengths are sent.
        val pdolLength = Tlv.find(fci, 0x9F38)?.let(Tlv::dolLength) ?: 0
        val gpo = send(ApduCommand(ApduCommandCodes.GET_PROCESSING_OPTIONS, byteArrayOf(0x83.toByte(), pdolLength.toByte()) + ByteArray(pdolLength)))
        cardDataOf(gpo)?.let { return it }
        // Format 1 (tag 80) holds 2 bytes of AIP then the AFL; format 2 has the AFL under tag 94.
        val afl = Tlv.find(gpo, 0x94) ?: Tlv.find(gpo, 0x80)?.let { it.copyOfRange(2, it.size) } ?: ByteArray(0)
        for (entry in 0 until afl.size / 4) {
            val sfi = (afl[entry * 4].toInt() and 0xFF) shr 3
            val first = afl[entry * 4 + 1].toInt() and 0xFF
            val last = afl[entry * 4 + 2].toInt() and 0xFF
            for (record in first..last) {
                val data = send(ApduCommand(record, (sfi shl 3) or 4, 0))
                cardDataOf(data)?.let { return it }
            }
        }
        throw ColorParseException("no card number on the card")
    }

    private fun send(command: ApduCommand): ByteArray {
        val response = exchange(command.toBytes())
        val size = response.size
        if (size < 2 || response[size - 2] != 0x90.toByte() || response[size - 1] != 0x00.toByte()) {
            throw ColorParseException("card answered ${Tlv.hex(response.copyOfRange(maxOf(0, size - 2), size))}")
        }
        return response.copyOfRange(0, size - 2)
    }

    /** Track 2 (tag 57: PAN, D, YYMM...) or the PAN (5A) with its expiry (5F24, YYMMDD). */
    private fun cardDataOf(data: ByteArray): CardData? {
        Tlv.find(data, 0x57)?.let { track ->
            val digits = Tlv.hex(track)
            val separator = digits.indexOf('D')
            if (separator > 0 && digits.length >= separator + 5) {
                val yymm = digits.substring(separator + 1, separator + 5)
                return CardData(digits.substring(0, separator), yymm.substring(2) + yymm.substring(0, 2))
            }
        }
        val pan = Tlv.find(data, 0x5A) ?: return null
        val expiry = Tlv.find(data, 0x5F24) ?: return null
        val yymmdd = Tlv.hex(expiry)
        return CardData(Tlv.hex(pan).trimEnd('F'), yymmdd.substring(2, 4) + yymmdd.substring(0, 2))
    }

    private companion object {
        val PPSE = "2PAY.SYS.DDF01".toByteArray(Charsets.US_ASCII)
    }
}

/** BER-TLV look-ups over card answers. */
internal object Tlv {
    fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }

    /** The value of the first [tag] in [data], searching nested (constructed) values too. */
    fun find(data: ByteArray, tag: Int): ByteArray? {
        var i = 0
        while (i < data.size) {
            val first = data[i].toInt() and 0xFF
            if (first == 0x00 || first == 0xFF) { i++; continue }
            var current = first
            i++
            if (first and 0x1F == 0x1F) {
                while (i < data.size) {
                    val next = data[i++].toInt() and 0xFF
                    current = (current shl 8) or next
                    if (next and 0x80 == 0) break
                }
            }
            if (i >= data.size) return null
            var length = data[i++].toInt() and 0xFF
            if (length > 0x80) {
                val count = length and 0x7F
                length = 0
                repeat(count) { length = (length shl 8) or (data[i++].toInt() and 0xFF) }
            }
            if (i + length > data.size) return null
            val value = data.copyOfRange(i, i + length)
            if (current == tag) return value
            if (first and 0x20 != 0) find(value, tag)?.let { return it }
            i += length
        }
        return null
    }

    /** The sum of the lengths a data object list asks for. */
    fun dolLength(dol: ByteArray): Int {
        var i = 0
        var total = 0
        while (i < dol.size) {
            if (dol[i++].toInt() and 0x1F == 0x1F) {
                while (i < dol.size && dol[i++].toInt() and 0x80 != 0) Unit
            }
            if (i < dol.size) total += dol[i++].toInt() and 0xFF
        }
        return total
    }
}
