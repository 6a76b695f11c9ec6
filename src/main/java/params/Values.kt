package params

/** An option value that may be unset. */
open class PropertyKey<T>(val value: T?) {
    fun hasValue(): Boolean = value != null

    fun get(): T = value ?: throw IllegalStateException("Option has no value")
}

/** This value when set, else [other]. */
infix fun <P : PropertyKey<*>> P.or(other: P): P = if (hasValue()) this else other

class EmptyPropertyKey : PropertyKey<Any>(null)

open class StringValue(value: String?) : PropertyKey<String>(value)

/** A whole number, such as a size in dp or a duration in ms. */
open class ValueSpec(value: Int?) : PropertyKey<Int>(value)

class EmptyValueSpec : ValueSpec(null)

/** A colour as an ARGB int. */
open class ColorValue(value: Int?) : PropertyKey<Int>(value)

class EmptyColorValue : ColorValue(null)

open class DimensionValue(value: Double?) : PropertyKey<Double>(value)

class EmptyDimensionValue : DimensionValue(null)
