package sq

/** The boxed result a resumed repository load hands back (Java can't box kotlin.Result). */
class k_2(@JvmField val value: Any?) {
    override fun equals(other: Any?) = other is k_2 && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = "Result($value)"
}
