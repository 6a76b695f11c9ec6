package mathutil

object MathHelper {
    /** (a - b) * t + c: with a = end and b = c = start, the value a fraction t of the way from start to end. */
    @JvmStatic
    fun blend(a: Float, b: Float, t: Float, c: Float): Float = (a - b) * t + c
}
