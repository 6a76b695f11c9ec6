package tq

/** A value with its position in a sequence. */
class x_2(@JvmField val a: Int, @JvmField val b: Any?)

/** The values of a sequence, each with its position. */
class n_2(values: List<x_2>) : List<x_2> by values

/** The empty list; a is its one instance. */
class u_2 private constructor() : List<Any?> by emptyList() {
    companion object {
        @JvmField val a = u_2()
    }
}

object s_2 {
    @JvmStatic fun U1(values: Iterable<*>) = n_2(values.mapIndexed(::x_2))

    @JvmStatic fun V1(first: Iterable<*>, second: Iterable<*>): List<sq.i_2> = first.zip(second) { a, b -> sq.i_2(a, b) }

    @JvmStatic fun G1(list: List<*>): Any? = list.single()

    @JvmStatic fun w1(list: List<*>): Any? = list.last()
}

object p_2 {
    /** The size of a collection, or default for any other iterable. */
    @JvmStatic fun X0(values: Iterable<*>, default: Int) = if (values is Collection<*>) values.size else default
}
