package tq

/** The empty map; a is its one instance. */
class v_2 private constructor() : Map<Any?, Any?> by emptyMap() {
    companion object {
        @JvmField val a = v_2()
    }
}
