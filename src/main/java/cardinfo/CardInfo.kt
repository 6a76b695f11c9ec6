package cardinfo

/** A card read by NFC: its number and MMYY expiry. */
data class CardInfo(val number: String, val expiry: String)
