package utils

import kotlinx.serialization.KSerializer

object ByteUtils {
    /** The type-parameter serializers of a class without type parameters. */
    @JvmField
    val emptySerializers: Array<KSerializer<*>> = arrayOf()
}
