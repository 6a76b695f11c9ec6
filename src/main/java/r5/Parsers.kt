package r5

/** Parses one value of an animation from JSON, in the given scale. */
interface d0_2 {
    @Throws(s5.a_2::class)
    fun E(reader: s5.b_2, scale: Float): Any
}

object n_2 {
    @JvmStatic fun d(reader: s5.b_2): Float = reader.nextDouble().toFloat()
}
