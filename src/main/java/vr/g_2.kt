package vr

/** The annotations of a declaration. */
class g_2(val entries: List<Any>)
