package ss

/** A simple name; b() gives it as a string. */
class f_2 private constructor(private val value: String) {
    fun b(): String = value

    override fun equals(other: Any?) = other is f_2 && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = value

    companion object {
        @JvmStatic fun e(name: String) = f_2(name)
    }
}

/** A dot-separated qualified name. */
data class c_2(val asString: String) {
    fun child(name: f_2) = c_2(if (asString.isEmpty()) name.b() else "$asString.${name.b()}")

    /** The name in its checked form; every name here already is. */
    fun i(): c_2 = this
}
