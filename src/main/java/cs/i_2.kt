package cs

object i_2 {
    /** The nearest built-in function that function overrides, or null. */
    @JvmStatic fun a(function: ur.v_2): ur.v_2? =
        function.getOverriddenDescriptors().firstNotNullOfOrNull { if (rr.j_2.A(it)) it else a(it) }
}
