package mb

/** Header bytes of the EMV commands by code: 1 SELECT by name, 2 READ RECORD, 3 GET PROCESSING OPTIONS. */
object ApduCommandCodes {
    const val SELECT = 1
    const val READ_RECORD = 2
    const val GET_PROCESSING_OPTIONS = 3

    @JvmStatic
    fun cla(code: Int): Int = if (code == GET_PROCESSING_OPTIONS) 0x80 else 0x00

    @JvmStatic
    fun ins(code: Int): Int = when (code) {
        SELECT -> 0xA4
        READ_RECORD -> 0xB2
        GET_PROCESSING_OPTIONS -> 0xA8
        else -> throw IllegalArgumentException("unknown command $code")
    }

    @JvmStatic
    fun p1(code: Int): Int = if (code == SELECT) 0x04 else 0x00
}
