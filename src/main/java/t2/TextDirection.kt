package t2

/** Finds a text's direction: 0 right-to-left, 1 left-to-right, 2 undecided. */
interface h_2 {
    fun a(text: CharSequence, count: Int): Int
}

/** A text-direction rule: an algorithm and the direction when it cannot decide. */
class j_2(@JvmField val algorithm: h_2, @JvmField val defaultIsRtl: Boolean)

object k_2 {
    /** The first strong character decides, left-to-right when there is none. */
    @JvmField val a = j_2(app.util.NetworkHelpers.textDirectionDetector, false)
}
