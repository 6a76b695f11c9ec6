package zs

object c_2 {
    /** The declaration behind a callable; in this model a callable is its own declaration. */
    @JvmStatic fun k(callable: ur.b_2): ur.b_2 = callable

    /** The qualified name of a declaration, through its containers. */
    @JvmStatic fun h(declaration: ur.l_2): ss.c_2 {
        val name = (declaration as xr.p_2).name
        val container = declaration.h_4() ?: return ss.c_2(name.b())
        return h(container).child(name)
    }

    @JvmStatic fun g(classDescriptor: ur.g_2): ss.c_2 = h(classDescriptor)
}
