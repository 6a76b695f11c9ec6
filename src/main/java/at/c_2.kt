package at

/** The JVM primitive types with the Kotlin class each stands for and its boxed class. */
enum class c_2(val kotlinName: String, val wrapper: String) {
    BOOLEAN("kotlin.Boolean", "java/lang/Boolean"),
    CHAR("kotlin.Char", "java/lang/Character"),
    BYTE("kotlin.Byte", "java/lang/Byte"),
    SHORT("kotlin.Short", "java/lang/Short"),
    INT("kotlin.Int", "java/lang/Integer"),
    FLOAT("kotlin.Float", "java/lang/Float"),
    LONG("kotlin.Long", "java/lang/Long"),
    DOUBLE("kotlin.Double", "java/lang/Double"),
}
