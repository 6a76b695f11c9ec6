package rr

object j_2 {
    /** Whether a declaration belongs to the Kotlin built-ins (the kotlin package and below). */
    @JvmStatic fun A(declaration: ur.l_2): Boolean = zs.c_2.h(declaration).asString.startsWith("kotlin.")

    /** The primitive type a built-in class stands for, or null. */
    @JvmStatic fun u(classDescriptor: ur.g_2): at.c_2? {
        val name = zs.c_2.g(classDescriptor).asString
        return at.c_2.values().firstOrNull { it.kotlinName == name }
    }
}

object n_2 {
    @JvmField val J = ss.c_2("kotlin.collections.MutableCollection")
}
