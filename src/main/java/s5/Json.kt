package s5

import java.io.IOException
import java.io.Reader

/** Malformed animation JSON. */
class a_2(message: String?) : IOException(message)

/** Reads animation JSON values. */
class b_2(reader: Reader) {
    // Lenient, so a value may also stand alone outside an array or object.
    private val json = android.util.JsonReader(reader).apply { isLenient = true }

    fun nextDouble(): Double = try {
        json.nextDouble()
    } catch (e: RuntimeException) {
        throw a_2(e.message)
    }
}
