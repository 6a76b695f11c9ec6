package ls

/** A type as the JVM sees it. */
sealed class u_2 {
    companion object {
        private val javaNames = mapOf("kotlin.Any" to "java/lang/Object", "kotlin.String" to "java/lang/String")

        /** A non-null primitive maps to the primitive, a nullable one to its box, a type parameter to Object. */
        @JvmStatic fun of(type: kt.a0_2): u_2 {
            val classifier = type.z0().h() as? ur.g_2 ?: return s_2("java/lang/Object")
            val name = zs.c_2.g(classifier).asString
            val primitive = at.c_2.values().firstOrNull { it.kotlinName == name }
            return when {
                primitive == null -> s_2(javaNames[name] ?: name.replace('.', '/'))
                type.nullable -> s_2(primitive.wrapper)
                else -> t_2(primitive)
            }
        }
    }
}

class t_2(@JvmField val i: at.c_2) : u_2()

/** A class type by its internal name, e.g. java/lang/Object. */
class s_2(@JvmField val i: String) : u_2()
