package kt

/** What a type refers to: h() is its class or type parameter. */
class TypeConstructor(private val classifier: ur.i_2) {
    fun h(): ur.i_2 = classifier
}

/** A type: z0() its constructor; nullable when marked with `?`. */
open class a0_2(private val constructor: TypeConstructor, @JvmField val nullable: Boolean) {
    fun z0(): TypeConstructor = constructor
}

/** A type without flexible bounds. */
class e0_2(constructor: TypeConstructor, nullable: Boolean) : a0_2(constructor, nullable)

enum class n1_2 { INVARIANT, IN_VARIANCE, OUT_VARIANCE }
