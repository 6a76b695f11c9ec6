package styles

/** A look a StyledView can take. */
interface Style

/** An optional value read from a spec: [value] when it must be set, [valueOr] with a default. */
class ValueSpec(private val value: Any?) {
    fun value(): Any = checkNotNull(value) { "value is not set" }

    fun valueOr(default: Any): Any = value ?: default
}
