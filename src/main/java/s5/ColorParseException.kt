package s5

import java.io.IOException

/** An NFC exchange with the card failed. */
class ColorParseException(message: String?) : IOException(message)
